// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {

    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
