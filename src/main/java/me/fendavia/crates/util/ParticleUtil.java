package me.fendavia.crates.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ParticleUtil {

    /**
     * Plays the effect at the location for every online player.
     */
    public static void sendsParticleToAll(ParticleMeta meta) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.playEffect(meta.getLocation(), meta.getEffect(), 0);
        }
    }

}
