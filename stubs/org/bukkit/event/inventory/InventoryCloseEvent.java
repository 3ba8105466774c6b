// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Carries no view; Bukkit's has getView.
 */
@Getter
@AllArgsConstructor
public class InventoryCloseEvent extends Event {

    private final Player player;
    private final Inventory inventory;
}
