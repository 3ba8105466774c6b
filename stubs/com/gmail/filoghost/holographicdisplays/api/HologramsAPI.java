// Stand-in for the HolographicDisplays API.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class HologramsAPI {

    private static final Map<JavaPlugin, List<Hologram>> HOLOGRAMS = new HashMap<>();

    /**
     * Only recorded in a list; the library also shows it in the world.
     */
    public static Hologram createHologram(JavaPlugin plugin, Location location) {
        List<Hologram> registry = HOLOGRAMS.computeIfAbsent(plugin, key -> new ArrayList<>());
        Hologram hologram = new Hologram(location, registry);
        registry.add(hologram);
        return hologram;
    }

    public static Collection<Hologram> getHolograms(JavaPlugin plugin) {
        return new ArrayList<>(HOLOGRAMS.getOrDefault(plugin, new ArrayList<>()));
    }
}
