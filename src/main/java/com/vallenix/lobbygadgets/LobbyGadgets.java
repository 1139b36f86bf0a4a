/*
 * The plugin's entry point. onEnable sets the static main handle, tries to connect to the
 * database, registers every listener, and binds three command names to the command executor. The
 * handle and the SQL fields must be set before the listeners are constructed, because Item,
 * Selector and Interact read LobbyGadgets.main in their field initializers. selectedGadget is an
 * in-memory map from player UUID to gadget key.
 */
package com.vallenix.lobbygadgets;

import com.vallenix.honeychat.Command;
import com.vallenix.lobbygadgets.Core.Interact;
import com.vallenix.lobbygadgets.Core.Item;
import com.vallenix.lobbygadgets.Core.Selector;
import com.vallenix.lobbygadgets.Gadgets.EggFireworks;
import com.vallenix.lobbygadgets.Gadgets.EnderButt;
import com.vallenix.lobbygadgets.Gadgets.JetPack;
import com.vallenix.lobbygadgets.Gadgets.MagicBow;
import com.vallenix.lobbygadgets.Utils.SQLConnection;
import com.vallenix.lobbygadgets.Utils.SQLGetter;
import com.vallenix.lobbygadgets.Utils.SQLHandler;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class LobbyGadgets extends JavaPlugin {

    public static LobbyGadgets main;

    public SQLConnection SQL;
    public SQLGetter data;

    public static HashMap<UUID , String> selectedGadget = new HashMap<>();

    @Override
    public void onEnable() {

        // SQL
        main = this;
        // The connection objects are created before the listeners, so Item's static initializer
        // picks up these instances.
        this.SQL = new SQLConnection();
        this.data = new SQLGetter(this);
        try {
            SQL.connect();
        } catch (ClassNotFoundException | SQLException exception) {
            // A failed connection is only logged, and the plugin carries on without the table or
            // SQLHandler.
            Bukkit.getConsoleSender().sendMessage(colorize("&b[LobbyGadgets] &cDatabase is not connected."));
        }

        if (SQL.isConnected()) {

            Bukkit.getConsoleSender().sendMessage(colorize("&b[LobbyGadgets] &aDatabase connected successfully."));
            // The table is created and SQLHandler registered only when the connection is live.
            data.createTable();
            Bukkit.getPluginManager().registerEvents(new SQLHandler(), this);
        }

        // Listeners
        Bukkit.getPluginManager().registerEvents(new Interact(), this);
        Bukkit.getPluginManager().registerEvents(new Item(), this);
        Bukkit.getPluginManager().registerEvents(new Selector(), this);
        Bukkit.getPluginManager().registerEvents(new MagicBow(), this);
        Bukkit.getPluginManager().registerEvents(new EnderButt(), this);
        Bukkit.getPluginManager().registerEvents(new JetPack(), this);
        Bukkit.getPluginManager().registerEvents(new EggFireworks(), this);

        // Commands
        getCommand("gadgets").setExecutor(new Command());
        // Each command name gets its own Command instance. Command has no fields, so all three
        // behave the same.
        getCommand("lobbygadgets").setExecutor(new Command());
        getCommand("lg").setExecutor(new Command());

        // Messages
        Bukkit.getConsoleSender().sendMessage(colorize("&b[LobbyGadgets] &aPlugin started successfully! Yay!"));
        Bukkit.getConsoleSender().sendMessage(colorize("&3Developed by Halvard - Thanks for downloading! <3"));
        Bukkit.getConsoleSender().sendMessage(colorize("&cPlease report any bug, it will be fixed!"));

        // saveDefaultConfig writes the bundled config only when no file exists on disk, and
        // reloadConfig then rereads it. Both run after the listeners have already read getConfig()
        // in their initializers.
        saveDefaultConfig();
        reloadConfig();
    }

    @Override
    public void onDisable() {

        // This only logs a message. Command's reload calls it just before onEnable.
        Bukkit.getConsoleSender().sendMessage(colorize("&b[LobbyGadgets] &cLobby Gadgets stopped! Bye!"));
    }

    public static String colorize(String message) {

        // Turns & colour codes into Bukkit's section-sign codes.
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
