// Stand-in for the Bukkit API (not the real server): the effects this project uses.
package org.bukkit;

public enum Effect {
    FLAME, WATERDRIP
}
