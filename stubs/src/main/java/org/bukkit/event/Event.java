// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {

        return cancelled;
    }

    public void setCancelled(boolean cancel) {

        cancelled = cancel;
    }
}
