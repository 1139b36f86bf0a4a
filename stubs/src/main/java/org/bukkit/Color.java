// Stand-in for the Bukkit API.
package org.bukkit;

public final class Color {

    public static final Color BLUE = new Color("BLUE"), YELLOW = new Color("YELLOW"), GREEN = new Color("GREEN"),
            RED = new Color("RED"), LIME = new Color("LIME");

    /**
     * Holds only a name, unlike Bukkit's RGB-based Color.
     */
    private final String name;

    private Color(String name) {

        this.name = name;
    }

    @Override
    public String toString() {

        return name;
    }
}
