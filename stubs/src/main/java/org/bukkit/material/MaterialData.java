// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.material;

public class MaterialData {

    private final int type;

    public MaterialData(int type) {

        this.type = type;
    }
}
