// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {

    private final World world;
    private final double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {

        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setYaw(float yaw) {

        this.yaw = yaw;
    }

    public void setPitch(float pitch) {

        this.pitch = pitch;
    }

    public Vector getDirection() {

        double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
        return new Vector(-Math.cos(pitch) * Math.sin(yaw), -Math.sin(pitch), Math.cos(pitch) * Math.cos(yaw));
    }

    /**
     * A vector with no horizontal part sets the yaw to 0 here, whereas Bukkit keeps the old yaw.
     */
    public Location setDirection(Vector vector) {

        yaw = (float) ((Math.toDegrees(Math.atan2(-vector.getX(), vector.getZ())) + 360) % 360);
        pitch = (float) Math.toDegrees(Math.atan2(-vector.getY(), Math.hypot(vector.getX(), vector.getZ())));
        return this;
    }

    @Override
    public Location clone() {

        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {

        return String.format("%.2f %.2f %.2f facing %.0f %.0f", x, y, z, yaw, pitch);
    }
}
