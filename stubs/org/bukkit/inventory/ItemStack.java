// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

@Getter
@Setter
public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private short durability;
    /**
     * Getter and setter share this object; Bukkit's getItemMeta and setItemMeta work on copies.
     */
    private ItemMeta itemMeta = new ItemMeta();
    private Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    /**
     * Only display name and lore count; Bukkit counts any non-empty meta.
     */
    public boolean hasItemMeta() {
        return itemMeta.hasDisplayName() || itemMeta.hasLore();
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments.putAll(enchantments);
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && durability == other.durability
                && itemMeta.equals(other.itemMeta) && enchantments.equals(other.enchantments);
    }

    @Override
    @SneakyThrows
    public ItemStack clone() {
        ItemStack copy = (ItemStack) super.clone();
        copy.itemMeta = itemMeta.clone();
        copy.enchantments = new HashMap<>(enchantments);
        return copy;
    }
}
