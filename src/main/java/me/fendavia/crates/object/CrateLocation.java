/*
 * One placed crate: its saved-entry id, its crate type name and its block location.
 */
package me.fendavia.crates.object;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Location;

@Getter
@AllArgsConstructor
public class CrateLocation {

    private UUID uuid;
    private String crateType;
    private Location location;

}
