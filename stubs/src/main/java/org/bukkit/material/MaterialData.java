// Stand-in for the Bukkit API.
package org.bukkit.material;

public class MaterialData {

    private final int type;

    public MaterialData(int type) {

        this.type = type;
    }
}
