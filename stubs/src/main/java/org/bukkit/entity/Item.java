// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();
}
