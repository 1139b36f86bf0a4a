// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    String name;
    final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {

    }

    public void onDisable() {

    }

    private File configFile() {

        return new File("plugins/" + name, "config.yml");
    }

    private InputStream resource(String file) throws IOException {

        return ((URLClassLoader) getClass().getClassLoader()).findResource(file).openStream();
    }

    public FileConfiguration getConfig() {

        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {

        // Reads the file on disk if present, else the jar's config.yml; unlike Bukkit, which also
        // sets the jar's config.yml as defaults, no defaults are layered here.
        try (InputStream in = configFile().exists() ? new FileInputStream(configFile()) : resource("config.yml")) {
            config = new FileConfiguration(new Yaml().load(in)) { };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {

        configFile().getParentFile().mkdirs();
        try (InputStream in = resource("config.yml")) {
            if (!configFile().exists()) {
                Files.copy(in, configFile().toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {

        return commands.get(name);
    }
}
