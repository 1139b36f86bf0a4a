// Stand-in for PlaceholderAPI: fills %player_name%.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    /**
     * Only %player_name% is filled here, unlike PlaceholderAPI, which fills every registered
     * placeholder.
     */
    public static String setPlaceholders(Player player, String text) {

        return player == null ? text : text.replace("%player_name%", player.getName());
    }
}
