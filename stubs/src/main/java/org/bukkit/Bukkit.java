// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.StandInServer;

public final class Bukkit {

    /**
     * The owner is ignored here, whereas Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {

        return new StandInServer.Inv(size, title);
    }

    public static PluginManager getPluginManager() {

        return StandInServer.server;
    }

    public static ConsoleCommandSender getConsoleSender() {

        return StandInServer.console;
    }
}
