// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.getCommandMap().dispatch(sender, commandLine);
    }

    public static void broadcastMessage(String message) {
        server.getOnlinePlayers().forEach(player -> player.sendMessage(message));
        server.getConsoleSender().sendMessage(message);
    }

    /**
     * The owner is ignored and the size is not checked; Bukkit makes the owner the holder and
     * rejects sizes that are not multiples of 9.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
