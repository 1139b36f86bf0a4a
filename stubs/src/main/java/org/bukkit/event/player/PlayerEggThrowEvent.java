// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEggThrowEvent extends PlayerEvent {

    private boolean hatching = true;

    public PlayerEggThrowEvent(Player who) {

        super(who);
    }

    public boolean isHatching() {

        return hatching;
    }

    public void setHatching(boolean hatching) {

        this.hatching = hatching;
    }
}
