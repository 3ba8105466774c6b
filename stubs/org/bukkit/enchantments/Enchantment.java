// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    /**
     * Only the two constants above resolve; other names give null.
     */
    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }
}
