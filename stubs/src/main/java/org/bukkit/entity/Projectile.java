// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {

    ProjectileSource getShooter();
}
