// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
