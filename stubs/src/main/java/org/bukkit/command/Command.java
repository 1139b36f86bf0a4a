// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.command;

public abstract class Command {
}
