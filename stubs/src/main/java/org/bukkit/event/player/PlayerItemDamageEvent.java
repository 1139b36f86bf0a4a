// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemDamageEvent extends PlayerEvent {

    public PlayerItemDamageEvent(Player who) {

        super(who);
    }
}
