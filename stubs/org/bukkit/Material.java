// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, CHEST, DIAMOND, DIAMOND_SWORD, GOLD_NUGGET, PAPER, STONE, TRIPWIRE_HOOK
}
