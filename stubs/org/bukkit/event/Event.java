// Stand-in for the Bukkit API.
package org.bukkit.event;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Event {

    private boolean cancelled;

    public enum Result {
        DENY, DEFAULT
    }
}
