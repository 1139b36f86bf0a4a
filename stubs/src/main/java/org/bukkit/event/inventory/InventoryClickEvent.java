// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Inventory inventory;
    private final HumanEntity whoClicked;
    private final ItemStack current;

    public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, ItemStack current) {

        this.inventory = inventory;
        this.whoClicked = whoClicked;
        this.current = current;
    }

    public Inventory getInventory() {

        return inventory;
    }

    public HumanEntity getWhoClicked() {

        return whoClicked;
    }

    public ItemStack getCurrentItem() {

        return current;
    }
}
