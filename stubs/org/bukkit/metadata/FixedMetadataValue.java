// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import lombok.AllArgsConstructor;

import org.bukkit.plugin.java.JavaPlugin;

@AllArgsConstructor
public class FixedMetadataValue {

    private final JavaPlugin owningPlugin;
    private final Object value;
}
