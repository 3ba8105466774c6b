/*
 * Both translate forms go through chat, and the list form returns a new list with one coloured
 * line per input line.
 */
package me.fendavia.crates.util;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

/**
 * Colours text written with & codes, such as "&6Gold".
 */
public class CC {

    /**
     * Only an & that comes before a valid colour or format code becomes §.
     */
    public static String chat(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String translate(String text) {
        return chat(text);
    }

    public static List<String> translate(List<String> lines) {
        return lines.stream().map(CC::chat).collect(Collectors.toList());
    }

}
