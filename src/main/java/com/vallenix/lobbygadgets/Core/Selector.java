/*
 * Draws the gadget menu for a player into one 27-slot inventory shared by every player, then opens
 * it. For each configured gadget it builds an item with a name and lore, and adds a status line
 * chosen by permission and the current selection. It then lays the filler and close items and
 * reissues the hotbar items through Item. Left-clicking with one's own selector opens the menu.
 * Any interaction with it, unless it currently has the magic-bow material, reissues the items.
 */
package com.vallenix.lobbygadgets.Core;

import com.vallenix.lobbygadgets.LobbyGadgets;
import com.vallenix.lobbygadgets.Utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class Selector implements Listener {

    static FileConfiguration config = LobbyGadgets.main.getConfig();
    static Selector main;
    /**
     * There is a single inventory for everyone, and each updateSelector call overwrites its slots.
     * Whatever was drawn last is what every viewer sees.
     */
    static Inventory gadgetSelector = Bukkit.createInventory(null, 27, Utils.parseColor(null , config.getString("inventory.title"), true));
    static ItemStack close = new ItemStack(Material.valueOf(config.getString("close.type")));
    static ItemMeta closeMeta = close.getItemMeta();
    static ArrayList<String> closeLore = (ArrayList<String>) config.getStringList("close.lore");

    /**
     * The item is created with a damage value of 7, which setData later replaces with
     * inventory.fill.data.
     */
    static ItemStack fillItem = new ItemStack(Material.valueOf(config.getString("inventory.fill.type")), 1, (short )7);
    static ItemMeta fillItemMeta = fillItem.getItemMeta();

    /**
     * These are the filler slots: the top row 0–8 and the bottom row 18–26 without 22. This leaves
     * the middle row 9–17 and slot 22 unfilled.
     */
    static List<Integer> slots = new ArrayList<Integer>(Arrays.asList(
            0 , 1 , 2 , 3 , 4 , 5 , 6 , 7 , 8 ,
            18 , 19, 20, 21, 23, 24, 25, 26
    ));

    public static void updateSelector(Player p) {

        for (String key : config.getConfigurationSection("gadgets").getKeys(false)) {

            String type = config.getString("gadgets." + key + ".type");
            int slot = config.getInt("gadgets." + key + ".slot");

            // Material.valueOf throws if a gadget's type is not an exact enum name, or if the type
            // is missing.
            ItemStack item = new ItemStack(Material.valueOf(type));
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(Utils.parseColor(p , config.getString("gadgets." + key + ".name"), false));

            // Lore String
            ArrayList<String> itemLore = (ArrayList<String>) config.getStringList("gadgets." + key + ".lore");
            // The list returned by getStringList is cleared and rebuilt with placeholders parsed
            // for this player.
            itemLore.clear();

            for (String loreStrings : config.getStringList("gadgets." + key + ".lore")) {

                itemLore.add(Utils.parseColor(p , loreStrings, false));
            }

            // Hides the LURE enchantment added below from the tooltip, so the selected gadget only
            // glows.
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (p.hasPermission("gadgets." + key + ".permission")) {

                if (Utils.getSelectedGadget(p.getUniqueId()).equals(key)) {

                    itemLore.add(Utils.parseColor(p , config.getString("status.selected"), false));

                    // Make the selected gadget glow
                    itemMeta.addEnchant(Enchantment.LURE, 1, false);

                } else {

                    itemLore.add(Utils.parseColor(p , config.getString("status.available"), false));

                    // Available but not selected
                    itemMeta.removeEnchant(Enchantment.LURE);
                }

            } else {

                itemLore.add(Utils.parseColor(p , config.getString("status.locked.name"), false));

                itemMeta.removeEnchant(Enchantment.LURE);
            }

            itemMeta.setLore(itemLore);
            item.setItemMeta(itemMeta);

            gadgetSelector.setItem(slot, item);

            // The filler and close item are laid inside the gadget loop, once per gadget. A gadget
            // whose slot is in the filler list is covered by the filler.
            if (config.getBoolean("inventory.fill.enabled")) {

                fillItemMeta.setDisplayName(Utils.parseColor(null, "&7", true));
                fillItem.setItemMeta(fillItemMeta);
                fillItem.setData(new MaterialData(config.getInt("inventory.fill.data")));

                for (Integer slotKey : slots) {

                    gadgetSelector.setItem(slotKey, fillItem);
                }
            }

            closeMeta.setDisplayName(Utils.parseColor(p , config.getString("close.name"), false));
            // closeLore is static, so the translation is applied to the same list on every call.
            closeLore.replaceAll(string -> ChatColor.translateAlternateColorCodes('&', string));

            closeMeta.setLore(closeLore);
            close.setItemMeta(closeMeta);
            gadgetSelector.setItem(config.getInt("close.slot"), close);
        }

        // The menu opens only after every slot has been set.
        p.openInventory(gadgetSelector);

        // Reissues the hotbar items. Item.main must already be set by an earlier giveItem call.
        Item.main.giveItem(p);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {

        Player p = e.getPlayer();
        ItemStack itemClicked = p.getItemInHand();

        // The prefix test covers both LEFT_CLICK_AIR and LEFT_CLICK_BLOCK.
        if (itemClicked.equals(Item.selectors.get(p.getUniqueId())) && e.getAction().toString().startsWith("LEFT_CLICK")) {

            updateSelector(p);
        }

        // gadgets.magic-bow.type must exist in config, or Material.valueOf throws on every
        // interaction with the selector.
        if (itemClicked.equals(Item.selectors.get(p.getUniqueId())) && !itemClicked.getType().equals(Material.valueOf(config.getString("gadgets.magic-bow.type")))) {

            Item.main.giveItem(p);
        }

    }
}
