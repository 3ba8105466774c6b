// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Lacks Bukkit's replaced state, block against and canBuild.
 */
@Getter
@AllArgsConstructor
public class BlockPlaceEvent extends Event {

    private final Block blockPlaced;
    private final ItemStack itemInHand;
    private final Player player;
}
