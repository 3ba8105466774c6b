// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class PlayerInteractEvent extends Event {

    private final Player player;
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;
    /**
     * Independent of the cancelled flag; Bukkit's setCancelled sets this to DENY.
     */
    @Setter
    private Result useInteractedBlock = Result.DEFAULT;
}
