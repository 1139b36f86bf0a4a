/*
 * Handles the plugin's commands. With no argument it prints a credit line and a usage hint.
 * "reload" runs the main plugin's disable and enable hooks again, and "reloadconfig" only rereads
 * the config file. "open" shows the gadget menu to a player sender, and any other word gets an
 * unknown-command reply.
 */
package com.vallenix.honeychat;

import com.vallenix.lobbygadgets.Core.Selector;
import com.vallenix.lobbygadgets.LobbyGadgets;
import com.vallenix.lobbygadgets.Utils.Utils;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {

        // Console senders have no player; only "open" needs one
        Player p = sender instanceof Player ? (Player) sender : null;

        if (args.length > 0) {

            if (args[0].equalsIgnoreCase("reload")) {

                // This runs every step of onEnable again on the same instance, including a new SQL
                // connection attempt, fresh listener registration and new command executors.
                LobbyGadgets.main.onDisable();
                LobbyGadgets.main.onEnable();
                sender.sendMessage(Utils.parseColor(null, "&b[LobbyGadgets] &aPlugin reloaded successfully!" , true));
            }

           else if (args[0].equalsIgnoreCase("reloadconfig")) {

                LobbyGadgets.main.reloadConfig();
                sender.sendMessage(Utils.parseColor(null, "&b[LobbyGadgets] &aConfig reloaded successfully!" , true));
            }

           else if (args[0].equalsIgnoreCase("open")) {

                // A console sender gets no reply here, so "open" from the console does nothing.
                if (p != null) {

                    Selector.updateSelector(p);
                }
            } else {

               sender.sendMessage(Utils.parseColor(null, "&7Unknown command. Use &b/lg &7for help!" , true));
            }

        } else {

            sender.sendMessage(Utils.parseColor(null , "&bLobbyGadgets &8- &7Developed by Halvard &6(Halvard#0001)&7!" , true));
            sender.sendMessage(Utils.parseColor(null , "&7Use &b/lg reload &7to reload the plugin!" , true));
        }

        // Returning true in every branch means Bukkit never prints the command's usage text from
        // plugin.yml.
        return true;
    }
}
