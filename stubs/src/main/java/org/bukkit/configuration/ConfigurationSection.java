// Stand-in for the Bukkit API: only what LobbyGadgets and the stand-in server use.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);
}
