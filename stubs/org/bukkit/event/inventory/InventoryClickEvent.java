// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Only the clicking player is carried.
 */
@Getter
@AllArgsConstructor
public class InventoryClickEvent extends Event {

    private final Player whoClicked;
}
