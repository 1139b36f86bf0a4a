// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {

    void addEffect(FireworkEffect effect);

    void setPower(int power);

    @Override
    FireworkMeta clone();
}
