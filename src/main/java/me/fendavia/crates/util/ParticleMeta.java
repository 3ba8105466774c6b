/*
 * Holds the location and effect that ParticleUtil.sendsParticleToAll plays to every online player.
 */
package me.fendavia.crates.util;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Effect;
import org.bukkit.Location;

@Getter
@AllArgsConstructor
public class ParticleMeta {

    private Location location;
    private Effect effect;

}
