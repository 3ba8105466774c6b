// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    /**
     * Location is ignored; Bukkit instead spawns and returns an Item entity there.
     */
    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item);
    }
}
