// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();
}
