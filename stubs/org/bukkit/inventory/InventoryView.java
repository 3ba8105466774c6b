// Stand-in for the Bukkit API (not the real server): what a player has open, over its own inventory.
package org.bukkit.inventory;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class InventoryView {

    private final Inventory topInventory;
    private final Inventory bottomInventory;
}
