// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
