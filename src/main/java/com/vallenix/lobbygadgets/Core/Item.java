/*
 * Builds and guards the two hotbar items each player carries: a gadget selector and an arrow. The
 * selector's material mirrors the chosen gadget when the player holds that gadget's permission.
 * giveItem rebuilds both items from config for one player, stores a clone of each under the
 * player's UUID, and puts them in their configured slots. The listeners reissue the items on join,
 * respawn and item damage, and cancel drops and inventory moves of stacks equal to the stored
 * copies. The template stacks and metas are static and shared, so each call overwrites them before
 * cloning.
 */
package com.vallenix.lobbygadgets.Core;

import com.vallenix.lobbygadgets.LobbyGadgets;
import com.vallenix.lobbygadgets.Utils.SQLConnection;
import com.vallenix.lobbygadgets.Utils.SQLGetter;
import com.vallenix.lobbygadgets.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item implements Listener {

    /**
     * These static fields are read once at class load, which happens when onEnable constructs the
     * first Item, so they see the SQL objects set just before.
     */
    public static FileConfiguration config = LobbyGadgets.main.getConfig();
    public static Item main;
    public static SQLConnection SQLConnection = LobbyGadgets.main.SQL;
    public static SQLGetter Data = LobbyGadgets.main.data;

    //Gadget Selector
    public static ItemStack gadgetSelector = new ItemStack(Material.valueOf(config.getString("item.type")));
    /**
     * Instance field taken from the shared static stack. giveItem edits and reapplies it for every
     * player.
     */
    ItemMeta gadgetSelectorMeta = gadgetSelector.getItemMeta();
    ArrayList<String> gadgetSelectorLore = (ArrayList<String>) config.getStringList("item.lore");

    //Arrow
    public static ItemStack arrow = new ItemStack(Material.ARROW);
    /**
     * Starts from the selector's meta. arrow() replaces its name and lore before it is applied to
     * the arrow stack.
     */
    public static ItemMeta arrowMeta = gadgetSelector.getItemMeta();
    public static ArrayList<String> arrowLore = (ArrayList<String>) config.getStringList("arrow.lore");

    /**
     * Each player's own selector and arrow as last placed, since the stacks above change for every
     * player.
     */
    public static HashMap<UUID, ItemStack> selectors = new HashMap<>();
    public static HashMap<UUID, ItemStack> arrows = new HashMap<>();

    public void giveItem(Player p) {

        // onItemDamage, onRespawn and other classes call giveItem through this static handle. It
        // is only set once giveItem has run, for example on the first join.
        main = this;

        // A player with no stored choice gets "none", so the permission check below asks for the
        // node "gadgets.none.permission".
        if (Utils.getSelectedGadget(p.getUniqueId()) == null) {

            Utils.setSelectedGadget(p.getUniqueId(), "none");
        }
        // The type is the gadget's only with its permission node, else item.type. A key with no
        // .type entry falls back to STICK.
        if (p.hasPermission("gadgets." + Utils.getSelectedGadget(p.getUniqueId()) + ".permission")) {

            String materialName = config.getString("gadgets." + Utils.getSelectedGadget(p.getUniqueId()) + ".type");

            if (materialName == null) {

                gadgetSelector.setType(Material.STICK);
            } else {

                gadgetSelector.setType(Material.valueOf(materialName));
            }

        } else {

            gadgetSelector.setType(Material.valueOf(config.getString("item.type")));
        }

        gadgetSelectorMeta.setDisplayName(Utils.parseColor(p, config.getString("item.name"), false));

        // The lore list is cleared and refilled on each call, so placeholder results from the
        // previous player do not accumulate.
        gadgetSelectorLore.clear();

        for (String loreStrings : config.getStringList("item.lore")) {

            gadgetSelectorLore.add(Utils.parseColor(p , loreStrings , false));
        }

        gadgetSelectorMeta.setLore(gadgetSelectorLore);
        gadgetSelector.setItemMeta(gadgetSelectorMeta);
        // The clone is taken before the static stack is changed for the next player. Drop, move,
        // click and interact checks compare against this copy.
        selectors.put(p.getUniqueId(), gadgetSelector.clone());
        p.getInventory().setItem(config.getInt("item.slot"), gadgetSelector);

        arrow(p);
    }

   /**
    * Rebuilds the arrow in the same way as the selector but with a fixed ARROW material. The
    * amount is forced to 1 so the stored clone equals the single arrow put in the slot.
    */
   public static void arrow(Player p) {

        arrowLore.clear();

        for (String loreStrings : config.getStringList("arrow.lore")) {

            arrowLore.add(Utils.parseColor(p, loreStrings, false));

        }

        arrowMeta.setLore(arrowLore);
        arrowMeta.setDisplayName(Utils.parseColor(p, config.getString("arrow.name"), false));
        arrow.setItemMeta(arrowMeta);
        arrow.setAmount(1);
        arrows.put(p.getUniqueId(), arrow.clone());
        p.getInventory().setItem(config.getInt("arrow.slot"), arrow);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {

        // Other items drop normally. Only stacks equal to this player's stored copies are held
        // back.
        if (e.getItemDrop().getItemStack().equals(selectors.get(e.getPlayer().getUniqueId())) || (e.getItemDrop().getItemStack().equals(arrows.get(e.getPlayer().getUniqueId())))) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        // Give the selector items on join
        giveItem(e.getPlayer());

        // Default to no gadget when nothing is stored yet
        LobbyGadgets.selectedGadget.putIfAbsent(p.getUniqueId() , "none");

        // The database gets "none" only when a connection is live and no row value is stored yet.
        if (SQLConnection.isConnected()) {

            if (Data.getSelectedGadget(p.getUniqueId()) == null) {

                Data.setSelectedGadget(p.getUniqueId(), "none");
            }
        }
    }

    @EventHandler
    public void inventoryMove(InventoryMoveItemEvent e) {

        // containsValue searches every player's copies, not only those of the player who moved the
        // item.
        if (selectors.containsValue(e.getItem()) || arrows.containsValue(e.getItem())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    private void onItemDamage(PlayerItemDamageEvent e) {

        // Cancels damage to any item the player damages, not just gadget items, and then reissues
        // both hotbar items.
        e.setCancelled(true);
        main.giveItem(e.getPlayer());
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {

        Player p = e.getPlayer();

        // Respawn places both items back in their configured slots.
        main.giveItem(p);
    }

}
