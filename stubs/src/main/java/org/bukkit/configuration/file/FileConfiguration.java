// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration implements ConfigurationSection {

    private final Map<?, ?> map;

    protected FileConfiguration(Map<?, ?> map) {

        this.map = map;
    }

    private Object get(String path) {

        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {

        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {

        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object line : (List<?>) value) {
                list.add(String.valueOf(line));
            }
        }
        return list;
    }

    public int getInt(String path) {

        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {

        return Boolean.TRUE.equals(get(path));
    }

    public ConfigurationSection getConfigurationSection(String path) {

        Object value = get(path);
        return value instanceof Map ? new FileConfiguration((Map<?, ?>) value) { } : null;
    }

    /**
     * The deep flag is ignored and only top-level keys come back, whereas Bukkit with deep true
     * also lists nested paths.
     */
    @Override
    public Set<String> getKeys(boolean deep) {

        Set<String> keys = new LinkedHashSet<>();
        for (Object key : map.keySet()) {
            keys.add(String.valueOf(key));
        }
        return keys;
    }
}
