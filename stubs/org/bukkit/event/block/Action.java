// Stand-in for the Bukkit API (not the real server): how a player clicked.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
