// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import lombok.Getter;
import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

@Getter
public abstract class JavaPlugin {

    private String name;
    private File dataFolder;
    private YamlConfiguration config;

    public void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public abstract void onEnable();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Copies the config.yml in the jar to the data folder when none is there. */
    @SneakyThrows
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        }
    }

    @SneakyThrows
    public void reloadConfig() {
        // Loads only the data-folder file; Bukkit also sets the jar's config.yml as defaults.
        config = new YamlConfiguration();
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            config.load(file);
        }
    }

    @SneakyThrows
    public void saveConfig() {
        // IO failure propagates; Bukkit logs it instead.
        getConfig().save(new File(dataFolder, "config.yml"));
    }
}
