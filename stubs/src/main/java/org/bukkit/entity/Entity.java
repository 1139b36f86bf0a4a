// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

    Location getLocation();

    World getWorld();

    void remove();

    boolean teleport(Location location);

    void setVelocity(Vector velocity);
}
