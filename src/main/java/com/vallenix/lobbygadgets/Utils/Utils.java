/*
 * Shared helpers: colour-code and placeholder parsing for text, plus reading and writing a
 * player's selected gadget. The selected gadget goes to the SQL store while its connection is up
 * and to the in-memory map on LobbyGadgets otherwise.
 */
package com.vallenix.lobbygadgets.Utils;

import com.vallenix.lobbygadgets.LobbyGadgets;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

    /**
     * These fields are read from LobbyGadgets.main once, when Utils is first loaded, so SQL and
     * data must already be set by then. Later reassignments there are not seen here.
     */
    public static SQLConnection SQLConnection = LobbyGadgets.main.SQL;
    public static SQLGetter Data = LobbyGadgets.main.data;
    public static Utils main;

    public static String parseColor(Player player, String string, Boolean skipPlaceholders) {
        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")  && !skipPlaceholders){
            string = PlaceholderAPI.setPlaceholders(player, string);
        }
        // Codes such as &a become section-sign colour codes, after any placeholders are filled in.
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static String getSelectedGadget(UUID uuid) {
        // The connection is checked on each call. Values stored through SQL are not copied into
        // the map here, so a dropped connection reads only what was written while disconnected.
        if(SQLConnection.isConnected()) {
            return Data.getSelectedGadget(uuid);
        } else {
            return LobbyGadgets.selectedGadget.get(uuid);
        }
    }

    public static void setSelectedGadget(UUID uuid, String key) {
        if(SQLConnection.isConnected()) {
            Data.setSelectedGadget(uuid, key);
        } else {
            LobbyGadgets.selectedGadget.put(uuid, key);
        }
    }



}
