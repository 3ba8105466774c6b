// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandMap {

    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Prefix ignored and taken labels overwritten; Bukkit also registers prefix:name.
     */
    public boolean register(String fallbackPrefix, Command command) {
        commands.put(command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
        return true;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
