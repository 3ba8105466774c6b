package me.fendavia.crates.util.menu;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import me.fendavia.crates.Crates;
import me.fendavia.crates.util.menu.object.Menu;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Knows the menu each player has open. Clicks in it are cancelled unless the menu is
 * noncancelling, and closing it hands the inventory to the menu.
 */
@Getter
public class MenuManager implements Listener {

    private final Map<Player, Menu> openMenus = new HashMap<>();

    public MenuManager() {
        Bukkit.getPluginManager().registerEvents(this, Crates.getInstance());
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Menu menu = openMenus.get(event.getWhoClicked());

        if (menu != null && !menu.isNoncancelling((Player) event.getWhoClicked())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Menu menu = openMenus.remove(event.getPlayer());

        if (menu != null) {
            menu.onClose((Player) event.getPlayer(), event.getInventory());
        }
    }

}
