// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

@Getter
public abstract class Command {

    private final String name;
    private final List<String> aliases;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** The default: online player names that start with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Empty args throw here; Bukkit returns an empty list instead.
        String last = args[args.length - 1].toLowerCase();
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }
}
