// Stand-in for the Bukkit API (not the real server): one world, online players, the command map,
// the event bus and a scheduler advanced tick by tick. main() is the start: it loads the plug-in
// named by plugin.yml and runs each line of standard input as a console command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

@Getter
public class Server {

    private final CommandMap commandMap = new CommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender consoleSender = new CommandSender("CONSOLE", true);
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    /** Exceptions thrown by event handlers and tasks; a real server logs them and goes on. */
    private final List<Throwable> errors = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    @AllArgsConstructor
    private static class Task {
        private Runnable runnable;
        private long next;
        private long period;
    }

    /** Makes the world "world", puts the named players online, enables the plug-in and runs 20 ticks. */
    public static Server start(File pluginsFolder, String... playerNames) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        World world = new World("world");
        server.worlds.put(world.getName(), world);
        for (String name : playerNames) {
            server.onlinePlayers.add(new Player(name, new Location(world, 0, 64, 0)));
        }

        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        System.out.println("[Server] Enabling " + name + " v" + description.get("version"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        plugin.onEnable();
        server.tick(20);
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new File("plugins"), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                server.commandMap.dispatch(server.consoleSender, line.trim());
                server.tick(20);
            }
        }
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Player getPlayer(String name) {
        return onlinePlayers.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + delay, period));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next > currentTick) {
                    continue;
                }
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    error("Exception in a scheduled task", e);
                }
            }
        }
    }

    public void error(String message, Throwable throwable) {
        errors.add(throwable);
        Logger.getLogger("Server").log(Level.SEVERE, message, throwable);
    }
}
