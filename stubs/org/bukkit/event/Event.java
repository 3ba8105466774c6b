// Stand-in for the Bukkit API (not the real server): the base of all events, cancellable here.
package org.bukkit.event;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Event {

    private boolean cancelled;

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
