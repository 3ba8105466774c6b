package me.fendavia.crates.file;

import java.io.File;

import me.fendavia.crates.Crates;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The crate placements, kept under "crate-locs" in locations.yml in the plugin's data folder.
 */
public class LocationFile extends YamlConfiguration {

    private final File file = new File(Crates.getInstance().getDataFolder(), "locations.yml");

    public LocationFile() {
        // A new file starts with an empty crate-locs section, so the first load finds one.
        if (file.exists()) {
            reload();
        } else {
            createSection("crate-locs");
            save();
        }
    }

    public void save() {
        try {
            save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        try {
            load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
