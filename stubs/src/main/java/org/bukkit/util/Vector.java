// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector {

    private double x, y, z;

    public Vector(double x, double y, double z) {

        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {

        return x;
    }

    public double getY() {

        return y;
    }

    public double getZ() {

        return z;
    }

    public Vector multiply(int m) {

        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector setY(int y) {

        this.y = y;
        return this;
    }

    @Override
    public String toString() {

        // Bukkit prints x,y,z at full precision; this prints two decimals.
        return String.format("%.2f %.2f %.2f", x + 0.0, y + 0.0, z + 0.0);
    }
}
