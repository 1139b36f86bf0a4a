// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.enchantments;

public abstract class Enchantment {

    public static final Enchantment LURE = new Enchantment() { };
}
