/*
 * On every join, passes the player to createPlayer on the plugin's data object.
 */
package com.vallenix.lobbygadgets.Utils;

import com.vallenix.lobbygadgets.LobbyGadgets;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SQLHandler implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        LobbyGadgets.main.data.createPlayer(event.getPlayer());
    }
}
