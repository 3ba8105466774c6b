// Stand-in for the Bukkit API (not the real server): the materials this project uses.
package org.bukkit;

public enum Material {
    AIR, CHEST, DIAMOND, DIAMOND_SWORD, GOLD_NUGGET, PAPER, STONE, TRIPWIRE_HOOK
}
