/*
 * Teleports a player to wherever any arrow they shot lands, keeping the way they were facing, then
 * plays the configured sound and removes the arrow.
 */
package com.vallenix.lobbygadgets.Gadgets;

import com.vallenix.lobbygadgets.LobbyGadgets;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class MagicBow implements Listener {


    FileConfiguration config = LobbyGadgets.main.getConfig();

    @EventHandler
    private void onProjectile(ProjectileHitEvent e) {
        if( !(e.getEntity().getShooter() instanceof Player)) {
            return;
        }
        else {
            Player p = (Player) e.getEntity().getShooter();
            Projectile projectile = e.getEntity();


            if (projectile instanceof Arrow) {
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("gadgets.magic-bow.sound")), 1, 1);
                // setDirection puts the player's current look direction onto the arrow's hit
                // location, so only their position changes.
                p.teleport(projectile.getLocation().setDirection(p.getLocation().getDirection()));
                // Removing the arrow after the teleport leaves nothing behind at the landing spot.
                projectile.remove();
            }

        }
    }

}
