// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

@RequiredArgsConstructor
public class Block {

    @Getter
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    /**
     * Removes the key for every owner; Bukkit removes only the given plugin's value.
     */
    public void removeMetadata(String key, JavaPlugin owner) {
        metadata.remove(key);
    }
}
