// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's experience-to-drop setting.
 */
@Getter
@AllArgsConstructor
public class BlockBreakEvent extends Event {

    private final Block block;
    private final Player player;
}
