/*
 * Reacts to inventory clicks on the gadget menu and on the hotbar items that Item gives each
 * player. A click inside the shared menu inventory is cancelled and checked against each
 * configured gadget. An owned gadget becomes the player's selection, the close item shuts the
 * menu, and a gadget without permission sends the locked message. A click on the player's own
 * recorded selector or arrow stack is also cancelled, and the selector reopens the menu.
 */
package com.vallenix.lobbygadgets.Core;

import com.vallenix.lobbygadgets.LobbyGadgets;
import com.vallenix.lobbygadgets.Utils.Utils;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Interact implements Listener {

    /**
     * Holds the configuration object that was current when this listener was constructed.
     */
    FileConfiguration config = LobbyGadgets.main.getConfig();
    public static Interact main;

    public void updateSelected(Player p, ItemStack itemClicked) {

        main = this;

        for (String key : config.getConfigurationSection("gadgets").getKeys(false)) {

            // The match is by material name only, so every gadget key sharing the clicked type
            // matches in turn. The close item is excluded here by identity (!=), while the next
            // branch tests it with equals.
            if (itemClicked.getType().toString().equals(config.getString("gadgets." + key + ".type")) && itemClicked != Selector.main.close && (p.hasPermission("gadgets." + key + ".permission"))) {

                Utils.setSelectedGadget(p.getUniqueId(), key);
                p.sendMessage(Utils.parseColor(p , config.getString("messages.selected"), false).replace("[SELECTED]",Utils.parseColor(p , config.getString("gadgets." + Utils.getSelectedGadget(p.getUniqueId()) + ".name"), false)));
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("inventory.sound")), 1, 1);

                // The hotbar selector is rebuilt first so its material follows the new selection,
                // then the menu is redrawn with the new status lines.
                Item.main.giveItem(p);
                Selector.updateSelector(p);

            } else if (itemClicked.equals(Selector.main.close)) {

                p.closeInventory();
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("close.sound")), 1, 1);
                // Without the break, the close branch would run again for every remaining gadget
                // key, repeating the sound.
                break;

            } else if (itemClicked.getType().toString().equals(config.getString("gadgets." + key + ".type")) && !p.hasPermission("gadgets." + key + ".permission")) {

                p.sendMessage(Utils.parseColor(p , config.getString("messages.locked"), false));
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("status.locked.sound")), 1, 1);
                Selector.updateSelector(p);
            }

        }

    }

    @EventHandler
    public void onInventoryInteract(InventoryClickEvent e) {

        assert e.getInventory() != null;
        Player p = (Player) e.getWhoClicked();
        ItemStack itemClicked = e.getCurrentItem();

        assert p != null;
        if (itemClicked == null) {

            return;
        }

            // The menu is one static inventory shared by all players, so this test catches a click
            // in any player's open menu.
            if (e.getInventory().equals(Selector.main.gadgetSelector)) {

                e.setCancelled(true);
                updateSelected(p, e.getCurrentItem());
            }

                // Compared with this player's copies recorded by Item. ItemStack.equals checks
                // type, amount and meta, so only a stack identical to the recorded copy matches.
                if (itemClicked.equals(Item.selectors.get(p.getUniqueId())) || itemClicked.equals(Item.arrows.get(p.getUniqueId()))) {

                    inventoryChecks(p, itemClicked);
                    e.setCancelled(true);
                }
    }

    /**
     * Only the selector reopens the menu. An arrow click is simply cancelled by the caller.
     */
    public void inventoryChecks(Player p, ItemStack itemClicked) {

        if (itemClicked.equals(Item.selectors.get(p.getUniqueId()))) {

            Selector.updateSelector(p);
        }

    }

}
