/*
 * Handles a command: a player sender gets their selector refreshed through
 * Selector.updateSelector, while any other sender, such as the console, gets a color-formatted
 * error message, and the handler always returns false.
 */
package com.vallenix.lobbygadgets;

import com.vallenix.lobbygadgets.Core.Selector;
import com.vallenix.lobbygadgets.Utils.Utils;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            Selector.updateSelector(p);
        } else {
            sender.sendMessage(Utils.parseColor(null, "&cOnly players can execute this command!", true));
        }
        return false;
    }
}
