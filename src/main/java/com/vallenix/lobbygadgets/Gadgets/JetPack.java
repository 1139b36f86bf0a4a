/*
 * Gives the feather gadget a jump boost. A right-click while holding one's own selector item, when
 * it is a feather, flings the player forward and sharply upward and plays the configured sound.
 */
package com.vallenix.lobbygadgets.Gadgets;

import com.vallenix.lobbygadgets.Core.Item;
import com.vallenix.lobbygadgets.LobbyGadgets;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class JetPack implements Listener {


    @EventHandler
    public void onInteract(PlayerInteractEvent e) {

        FileConfiguration config = LobbyGadgets.main.getConfig();

        Player p = e.getPlayer();

        if(p.getItemInHand().equals(Item.selectors.get(p.getUniqueId())) && p.getItemInHand().getType().equals(Material.FEATHER)) {
            if(e.getAction().toString().startsWith("RIGHT_CLICK")) {
                Vector direction = p.getLocation().getDirection();
                // The look vector is doubled for the forward push, then its Y is overwritten with
                // 3, so upward speed is the same whether the player looks up or down. Looking
                // level toward north gives about (0, 3, -2).
                p.setVelocity(direction.multiply(2).setY(3));
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("gadgets.jetpack.sound")), 1, 1);
            }
        }

    }



}
