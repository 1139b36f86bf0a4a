// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemDamageEvent extends PlayerEvent {

    public PlayerItemDamageEvent(Player who) {

        super(who);
    }
}
