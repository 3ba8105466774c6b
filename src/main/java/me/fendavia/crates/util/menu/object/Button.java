/*
 * A menu item: the stack it shows a given player and the slot it fills.
 */
package me.fendavia.crates.util.menu.object;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class Button {

    public abstract ItemStack stack(Player player);

    public abstract int slot();

}
