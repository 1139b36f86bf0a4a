// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BOW, EGG, ENDER_PEARL, FEATHER, FIREWORK, NETHER_STAR, STAINED_GLASS_PANE, STICK
}
