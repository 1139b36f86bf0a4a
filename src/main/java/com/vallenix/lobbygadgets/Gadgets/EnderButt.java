/*
 * Lets a player ride the ender pearl gadget. A right-click while holding their own selector item,
 * when that item is an ender pearl, plays the configured sound and launches them along their look
 * direction instead of throwing the pearl.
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

public class EnderButt implements Listener {

    FileConfiguration config = LobbyGadgets.main.getConfig();

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player p = e.getPlayer();

        if(p.getItemInHand().equals(Item.selectors.get(p.getUniqueId())) &&
                (p.getItemInHand().getType().equals(Material.ENDER_PEARL) &&
                        (e.getAction().toString().startsWith("RIGHT_CLICK")))) {
                p.getItemInHand().setAmount(1);
                // Cancelling stops the normal pearl throw from happening.
                e.setCancelled(true);
                // Sound.valueOf throws IllegalArgumentException if the configured name is not a
                // Sound constant.
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("gadgets.ender-butt.sound")), 1, 1);
                Vector direction = p.getLocation().getDirection();
                // The look direction is a unit vector, so multiplying by 3 gives a launch speed of
                // 3 blocks per tick.
                p.setVelocity(direction.multiply(3));
        }

    }
}
