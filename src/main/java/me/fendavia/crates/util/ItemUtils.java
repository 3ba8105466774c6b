package me.fendavia.crates.util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtils {

    public static boolean hasDisplayName(ItemStack item) {
        return item.hasItemMeta() && item.getItemMeta().hasDisplayName();
    }

    public static boolean hasLore(ItemStack item) {
        return item.hasItemMeta() && item.getItemMeta().hasLore();
    }

    /**
     * Gives the item. What does not fit in the inventory is dropped at the player's feet.
     */
    public static void tryFit(Player player, ItemStack item) {
        for (ItemStack leftOver : player.getInventory().addItem(item).values()) {
            player.getWorld().dropItem(player.getLocation(), leftOver);
        }
    }

}
