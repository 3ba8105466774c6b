// Stand-in for the Bukkit API (not the real server): a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
