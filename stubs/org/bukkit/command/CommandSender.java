// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class CommandSender {

    private final String name;
    private boolean op;
    private final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }

    /** Permissions nobody declared default to op, as on a real server. */
    public boolean hasPermission(String permission) {
        return op;
    }
}
