/*
 * Turns eggs thrown by players into firework bursts. When an egg shot by a player lands, a
 * firework with a large multicolour ball effect is spawned where it hit. Each throw also puts the
 * player's selector item back in the configured slot, so the egg gadget is never used up. Hatching
 * is turned off so no chickens spawn.
 */
package com.vallenix.lobbygadgets.Gadgets;

import com.vallenix.lobbygadgets.Core.Item;
import com.vallenix.lobbygadgets.LobbyGadgets;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class EggFireworks implements Listener {

    FileConfiguration config = LobbyGadgets.main.getConfig();

	@EventHandler
	private void onProjectileHit(ProjectileHitEvent e) {
		if( !(e.getEntity().getShooter() instanceof Player))
			return;


		Projectile egg = e.getEntity();

		if ( egg instanceof Egg ) {

			Location loc = egg.getLocation();
			Firework fw = egg.getWorld().spawn(loc, Firework.class);

			FireworkMeta fwm = fw.getFireworkMeta();

			fwm.addEffect(FireworkEffect.builder()
					.withColor(Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED)
					.trail(true)
					.flicker(true)
					.with(FireworkEffect.Type.BALL_LARGE)
					.withFade(Color.LIME)
					.build()
			);
			// Power 0 is the lowest flight power, so the burst happens close to the impact point
			// rather than high above it.
			fwm.setPower(0);

			fw.setFireworkMeta(fwm);

		}
	}

	@EventHandler
	public void onEggThrow(PlayerEggThrowEvent e) {
      e.setHatching(false);
      // Players with no selector entry get whatever the map returns for a missing key, written
      // into the slot.
      e.getPlayer().getInventory().setItem(config.getInt("item.slot"), Item.selectors.get(e.getPlayer().getUniqueId()));
    }
}
