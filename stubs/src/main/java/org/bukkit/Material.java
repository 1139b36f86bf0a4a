// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BOW, EGG, ENDER_PEARL, FEATHER, FIREWORK, NETHER_STAR, STAINED_GLASS_PANE, STICK
}
