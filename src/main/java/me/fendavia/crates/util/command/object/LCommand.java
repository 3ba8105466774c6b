package me.fendavia.crates.util.command.object;

import java.util.List;

import me.fendavia.crates.util.CC;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command that CommandHandler registers under its name and aliases.
 */
public abstract class LCommand {

    public abstract String name();

    public abstract List<String> aliases();

    /**
     * When true, run is called off the server thread.
     */
    public abstract boolean async();

    public abstract void run(CommandSender sender, Command command, String label, String[] args);

    /**
     * Null means the default completion, the online players' names.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    public boolean hasPermission(CommandSender sender) {
        return sender.hasPermission("crates." + name());
    }

    public void sendMsg(CommandSender sender, String message) {
        sender.sendMessage(CC.chat(message));
    }

    /**
     * True when exactly that many arguments were given.
     */
    public boolean isWithinArgs(String[] args, int amount) {
        return args.length == amount;
    }

    public boolean isPlayer(CommandSender sender) {
        return sender instanceof Player;
    }

    public String getNotConsoleMsg() {
        return "&cOnly players can use this command.";
    }

}
