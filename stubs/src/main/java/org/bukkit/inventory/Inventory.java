// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.inventory;

public interface Inventory {

    void setItem(int index, ItemStack item);
}
