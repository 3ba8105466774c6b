// Stand-in for the HolographicDisplays API.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class Hologram {

    private final Location location;
    private final List<Hologram> registry;
    private final List<Object> lines = new ArrayList<>();

    /**
     * Stores the item itself; the library returns a line object.
     */
    public void appendItemLine(ItemStack item) {
        lines.add(item);
    }

    public void appendTextLine(String text) {
        lines.add(text);
    }

    public void delete() {
        registry.remove(this);
    }
}
