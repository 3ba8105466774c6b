package me.fendavia.crates.util.menu.object;

import java.util.List;

import me.fendavia.crates.Crates;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * An inventory of buttons opened for one player. MenuManager handles its clicks and closing.
 */
public abstract class Menu {

    public abstract String getTitle(Player player);

    public abstract List<Button> buttons(Player player);

    /**
     * Whole rows of 9 that fit the highest button slot.
     */
    public int size(Player player) {
        return (buttons(player).stream().mapToInt(Button::slot).max().orElse(0) / 9 + 1) * 9;
    }

    public boolean isNoncancelling(Player player) {
        return false;
    }

    public void onClose(Player player, Inventory inventory) {
    }

    public void openMenu(Player player) {
        Inventory inventory = Bukkit.createInventory(player, size(player), getTitle(player));

        for (Button button : buttons(player)) {
            inventory.setItem(button.slot(), button.stack(player));
        }

        player.openInventory(inventory);
        Crates.getInstance().getMenuManager().getOpenMenus().put(player, this);
    }

}
