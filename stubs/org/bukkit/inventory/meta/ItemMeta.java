// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

import lombok.Data;
import lombok.SneakyThrows;

@Data
public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public boolean hasLore() {
        return lore != null;
    }

    @Override
    @SneakyThrows
    public ItemMeta clone() {
        // Shallow: the clone shares the lore list, which Bukkit copies.
        return (ItemMeta) super.clone();
    }
}
