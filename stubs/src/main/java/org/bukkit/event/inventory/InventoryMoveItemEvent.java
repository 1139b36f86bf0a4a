// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryMoveItemEvent extends Event {

    private final ItemStack item;

    public InventoryMoveItemEvent(ItemStack item) {

        this.item = item;
    }

    /**
     * Returns the stored stack itself, whereas Bukkit returns a copy.
     */
    public ItemStack getItem() {

        return item;
    }
}
