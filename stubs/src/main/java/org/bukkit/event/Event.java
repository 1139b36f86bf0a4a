// Stand-in for the Bukkit API.
package org.bukkit.event;

public abstract class Event {

    /**
     * Every event is cancellable here; in Bukkit only Cancellable ones.
     */
    private boolean cancelled;

    public boolean isCancelled() {

        return cancelled;
    }

    public void setCancelled(boolean cancel) {

        cancelled = cancel;
    }
}
