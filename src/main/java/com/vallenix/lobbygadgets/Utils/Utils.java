package com.vallenix.lobbygadgets.Utils;

import com.vallenix.lobbygadgets.LobbyGadgets;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

    /**
     * Static fields are read once at class load, so LobbyGadgets.main must have SQL and data set
     * before Utils is first used.
     */
    public static SQLConnection SQLConnection = LobbyGadgets.main.SQL;
    public static SQLGetter Data = LobbyGadgets.main.data;
    public static Utils main;

    public static String parseColor(Player player, String string, Boolean bol) {
        // A true flag skips placeholder expansion, and '&' colour codes are still translated.
        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")  && !bol){
            string = PlaceholderAPI.setPlaceholders(player, string);
        }
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Uses the database when it is connected, otherwise the in-memory map; values stored in one
     * store are not seen in the other.
     */
    public static String getSelectedGadget(UUID p) {
        if(SQLConnection.isConnected()) {
            return Data.getSelectedGadget(p);
        } else {
            return LobbyGadgets.selectedGadget.get(p);
        }
    }

    public static void setSelectedGadget(UUID p, String key) {
        if(SQLConnection.isConnected()) {
            Data.setSelectedGadget(p, key);
        } else {
            LobbyGadgets.selectedGadget.put(p, key);
        }
    }



}
