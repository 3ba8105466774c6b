package me.fendavia.crates.object;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A reward: the item it gives, unless giveItem is false, its chance out of 100, and an optional
 * console command and broadcast, both with %player% for the opener.
 */
@Getter
@Setter
@RequiredArgsConstructor
public class CrateItemStack {

    private final Material type;
    private int amount = 1;
    private int chance;
    private short data;
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new HashMap<>();
    private boolean giveItem = true;
    private String command;
    private String broadcast;

    public ItemStack toItemStack() {
        ItemStack stack = new ItemStack(type, amount, data);
        ItemMeta meta = stack.getItemMeta();

        meta.setDisplayName(displayName);
        meta.setLore(lore);

        stack.setItemMeta(meta);
        stack.addUnsafeEnchantments(enchantments);
        return stack;
    }

}
