// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    BAT_TAKEOFF, CHEST_CLOSE, ENDERMAN_TELEPORT, FIREWORK_LAUNCH, LEVEL_UP, VILLAGER_NO
}
