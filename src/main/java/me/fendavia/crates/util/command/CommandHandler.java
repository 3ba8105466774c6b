/*
 * Each LCommand is wrapped in an anonymous Bukkit Command whose execute forwards to run and whose
 * tabComplete forwards to onTabComplete. The constructor registers CratesCommand, so the commands
 * exist as soon as a CommandHandler is built.
 */
package me.fendavia.crates.util.command;

import java.lang.reflect.Field;
import java.util.List;

import me.fendavia.crates.Crates;
import me.fendavia.crates.commands.CratesCommand;
import me.fendavia.crates.util.command.object.LCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

/**
 * Registers the plugin's commands straight in the server's command map, so plugin.yml lists none.
 */
public class CommandHandler {

    public CommandHandler() {
        register(new CratesCommand());
    }

    public void register(LCommand command) {
        try {
            // The server keeps its command map in a private field.
            Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            field.setAccessible(true);

            CommandMap commandMap = (CommandMap) field.get(Bukkit.getServer());
            // The plugin name is the fallback prefix, so the command also answers as prefix:name.
            commandMap.register(Crates.getInstance().getName(), new Command(command.name(), "", "/" + command.name(), command.aliases()) {
                @Override
                public boolean execute(CommandSender sender, String label, String[] args) {
                    Runnable task = () -> command.run(sender, this, label, args);

                    if (command.async()) {
                        // Each async call gets a new thread, and execute returns before run
                        // finishes.
                        new Thread(task).start();
                    } else {
                        task.run();
                    }
                    // Because this always returns true, Bukkit never sends the usage text to the
                    // sender.
                    return true;
                }

                @Override
                public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
                    List<String> completions = command.onTabComplete(sender, this, alias, args);

                    return completions == null ? super.tabComplete(sender, alias, args) : completions;
                }
            });
        } catch (ReflectiveOperationException e) {
            // When the field cannot be read, the stack trace is printed and the command is not
            // registered.
            e.printStackTrace();
        }
    }

}
