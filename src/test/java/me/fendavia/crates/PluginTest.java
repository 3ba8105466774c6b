package me.fendavia.crates;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Starts the stand-in server as the README's start does, in a fresh plugins folder, with the op
 * "Op" and the plain player "Alex" online.
 */
abstract class PluginTest {

    @TempDir
    File plugins;
    Server server;
    Player op;
    Player player;
    CommandSender console;

    /** With test-crates.yml as config.yml: crates "gold" and "iron", their rewards at chance 100. */
    void startWithTestCrates() throws Exception {
        new File(plugins, "Crates").mkdirs();
        Files.copy(getClass().getResourceAsStream("/test-crates.yml"), file("config.yml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        start();
    }

    void start() throws Exception {
        server = Server.start(plugins, "Op", "Alex");
        op = server.getPlayer("Op");
        op.setOp(true);
        player = server.getPlayer("Alex");
        console = server.getConsoleSender();
    }

    /** Runs the line as typed by the sender and returns what it was sent. */
    List<String> run(CommandSender sender, String line) {
        sender.getMessages().clear();
        server.getCommandMap().dispatch(sender, line);
        return sender.getMessages();
    }

    void expect(String message, CommandSender sender, String line) {
        assertEquals(Collections.singletonList(message), run(sender, line));
    }

    File file(String name) {
        return new File(plugins, "Crates/" + name);
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    @AfterEach
    void noErrorLogged() {
        assertEquals(0, server.getErrors().size());
    }
}
