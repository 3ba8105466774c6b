/*
 * Loads crates from config.yml, restores their placed locations from the location file, and keeps
 * two decorations running around each placement: circling particles and a floating hologram.
 * onEnable sets the static instance, writes the default config if needed, creates the helpers,
 * registers the listener, loads crates and then starts the particle timer. loadCrates rebuilds the
 * static lists in Crate from scratch, so it can be called again on reload. saveCrate and
 * makeNewLocation write in the other direction, from live objects back to the two files.
 */
package me.fendavia.crates;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.file.LocationFile;
import me.fendavia.crates.listener.CrateListener;
import me.fendavia.crates.object.Crate;
import me.fendavia.crates.object.CrateItem;
import me.fendavia.crates.object.CrateItemStack;
import me.fendavia.crates.object.CrateLocation;
import me.fendavia.crates.util.CC;
import me.fendavia.crates.util.ItemStackSerializer;
import me.fendavia.crates.util.ParticleMeta;
import me.fendavia.crates.util.ParticleUtil;
import me.fendavia.crates.util.command.CommandHandler;
import me.fendavia.crates.util.menu.MenuManager;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Crates extends JavaPlugin {

    /**
     * Set at the start of onEnable and read through getInstance by the runnables here and by the
     * command class; it is null until the plugin is enabled.
     */
    public static Crates instance;

    /**
     * Key given to crates made by convertInv; getDefaultKey returns this same stack on every call,
     * so a change to it is seen by every later caller.
     */
    private ItemStack defaultKey = new ItemStack(Material.GOLD_NUGGET);

    private LocationFile locationFile;
    private MenuManager menuManager;

    @Override
    public void onEnable() {
        instance = this;

        // Writes the bundled config.yml only when the data folder has none, so an edited file is
        // left untouched.
        saveDefaultConfig();

        locationFile = new LocationFile();
        menuManager = new MenuManager();

        new CommandHandler();

        Bukkit.getPluginManager().registerEvents(new CrateListener(), this);

        // Crates and locations are loaded before the timer starts, so its first run already sees
        // the placed crates.
        loadCrates();

        // Main-thread timer that first runs after 3 ticks and then every 3 ticks. One orbit takes
        // 33 runs (stored steps 0 to 32), which is 99 ticks, about 5 seconds at 20 ticks per
        // second.
        new BukkitRunnable() {

            // Per-location step counter for the orbit; it lives inside the runnable, so it lasts
            // as long as the timer.
            Map<Location, Integer> ticks = new HashMap<>();

            public void run() {
                // particles.enabled and particles.effect are read from the in-memory config on
                // every run, so changes take effect as soon as the config is reloaded, without
                // restarting the task.
                for (CrateLocation loc : Crate.getCrateLocations()) {
                    if (!Crates.getInstance().getConfig().getBoolean("crates." + loc.getCrateType() + ".particles.enabled")) {
                        continue;
                    }
                    Location l = loc.getLocation();
                    String effectName = Crates.getInstance().getConfig().getString("crates." + loc.getCrateType() + ".particles.effect");

                    // A location seen for the first time starts at step 0.
                    ticks.putIfAbsent(l, 0);

                    int t = ticks.get(l);

                    // Wrap: if 31 is stored, this run draws step 31 and stores 32. The next run
                    // reads 32, draws step -1 (the same point as step 31, since -pi/16 equals
                    // 31pi/16 around the circle) and stores 0.
                    if (t >= 32) {
                        t = -1;
                    }

                    // Centres x and z on the block: a block x of 10 gives 10.5, while y keeps its
                    // stored value.
                    l.setX(l.getBlockX() + 0.5);
                    l.setZ(l.getBlockZ() + 0.5);

                    ticks.put(l, t + 1);

                    // Orbit centre, nudged a further 0.1 along both x and z from the block middle.
                    Location location = l.clone().add(0.1, 0, 0.1);

                    // 32 steps make one full turn around the crate
                    double angle = t * (Math.PI / 16);

                    // Example: step 8 gives an angle of pi/2, so cos is 0 and sin is 1, and both
                    // particles sit 0.8 blocks along +z from the centre.
                    double cos = Math.cos(angle);
                    double sin = Math.sin(angle);

                    // Both rings use the same point on a circle of radius 0.8, at heights 0.6 and
                    // 1.4, so each run draws a vertical pair of points that walks around the
                    // crate.
                    Location bottomRingLocation = location.clone().add(0.8 * cos, 0.6, 0.8 * sin);
                    Location topRingLocation = location.clone().add(0.8 * cos, 1.4, 0.8 * sin);

                    // Each point is sent five times per run. Effect.valueOf parses the configured
                    // name on every send and throws IllegalArgumentException for a name that is
                    // not an Effect constant.
                    for (int i = 0; i < 5; i++) {
                        ParticleUtil.sendsParticleToAll(new ParticleMeta(bottomRingLocation, Effect.valueOf(effectName)));
                        ParticleUtil.sendsParticleToAll(new ParticleMeta(topRingLocation, Effect.valueOf(effectName)));
                    }

                }
            }
        }.runTaskTimer(this, 3, 3);

    }

    /**
     * Rebuilds the crate and location lists, then schedules the holograms. It expects a crates
     * section, and for each crate a contents section and a key.type that names a Material.
     * getConfigurationSection returns null when a section is missing, and Material.valueOf throws
     * on an unknown name, so either case stops the crates that follow from loading.
     */
    public void loadCrates() {
        // Cleared first, so a second call replaces entries rather than duplicating them.
        Crate.getCrates().clear();
        Crate.getCrateLocations().clear();

        for (String section : getConfig().getConfigurationSection("crates").getKeys(false)) {
            String displayName = getConfig().getString("crates." + section + ".display");

            List<CrateItem> items = new ArrayList<>();

            // Each key under contents becomes a reward with that key as its id and an item parsed
            // by ItemStackSerializer; saveCrate writes rewards back under the same ids.
            for (String contentSect : getConfig().getConfigurationSection("crates." + section + ".contents").getKeys(false)) {
                String main = "crates." + section + ".contents";
                CrateItemStack item = ItemStackSerializer.deserialize(getConfig().getString(main + "." + contentSect));
                CrateItem crateItem = new CrateItem(contentSect, item);
                items.add(crateItem);
            }

            ItemStack item = new ItemStack(Material.valueOf(getConfig().getString("crates." + section + ".key.type")));

            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(CC.chat(getConfig().getString("crates." + section + ".key.name")));
            meta.setLore(CC.translate(getConfig().getStringList("crates." + section + ".key.lore")));

            item.setItemMeta(meta);
            // key.data becomes the key item's durability (damage value), applied after the meta.
            item.setDurability((short) getConfig().getInt("crates." + section + ".key.data"));

            // The crate's name is the section key, which is what placements and byName match on;
            // the stored name field is not read here.
            Crate crate = new Crate(section, displayName, item, items);

            Crate.getCrates().add(crate);
        }

        // One exception ends the whole placement loop: the remaining entries are skipped, the
        // error is logged and enabling carries on.
        try {
            for (String section : getLocationFile().getConfigurationSection("crate-locs").getKeys(false)) {
                String crate = getLocationFile().getString("crate-locs." + section + ".crate");
                String world = getLocationFile().getString("crate-locs." + section + ".world");

                // A placement whose crate is gone from the config stays in the file, unloaded.
                if (CrateAPI.byName(crate) == null) {
                    continue;
                }

                double x = getLocationFile().getDouble("crate-locs." + section + ".x");
                double y = getLocationFile().getDouble("crate-locs." + section + ".y");
                double z = getLocationFile().getDouble("crate-locs." + section + ".z");

                Location loc = new Location(getServer().getWorld(world), x, y, z);

                // Section keys must be UUID strings, as makeNewLocation writes them;
                // UUID.fromString throws on anything else, which lands in the catch.
                Crate.getCrateLocations().add(new CrateLocation(UUID.fromString(section), crate, loc));
                // Tags the block with metadata named after the crate, owned by this plugin.
                loc.getBlock().setMetadata(crate, new FixedMetadataValue(this, true));
            }
        } catch (Exception e) {
            getLogger().info("[Crates] Found an error trying to create locations for crates.");
            e.printStackTrace();
        }

        // Holograms are rebuilt 20 ticks (one second) later. Every existing hologram is deleted
        // first, so calling this again on reload leaves no duplicates.
        new BukkitRunnable() {

            @Override
            public void run() {
                for (Map.Entry<CrateLocation, Hologram> entry : Crate.getHolograms().entrySet()) {
                    entry.getValue().delete();
                }

                Crate.getHolograms().clear();

                for (CrateLocation loc : Crate.getCrateLocations()) {
                    // Placed 2.45 blocks above the stored location, with three lines: the key
                    // item, the display name and a fixed Crate label.
                    Hologram hologram = HologramsAPI.createHologram(Crates.getInstance(), loc.getLocation().clone().add(0, 2.45, 0));
                    // Only placements of loaded crates are loaded, so byName finds each one.
                    Crate crate = CrateAPI.byName(loc.getCrateType());

                    hologram.appendItemLine(crate.getKey());
                    hologram.appendTextLine(CC.translate(crate.getDisplayName()));
                    hologram.appendTextLine(CC.translate("&fCrate"));

                    Crate.getHolograms().put(loc, hologram);
                }
            }
        }.runTaskLater(this, 20);

    }

    /**
     * Stores the placement under crate-locs.<random uuid> with the world name and exact
     * coordinates, the same keys loadCrates reads. It then adds the placement to the live list and
     * saves the file straight away. The location must have a world.
     */
    public void makeNewLocation(String crate, Location location) {
        UUID uuid = UUID.randomUUID();

        getLocationFile().set("crate-locs." + uuid + ".crate", crate);
        getLocationFile().set("crate-locs." + uuid + ".world", location.getWorld().getName());
        getLocationFile().set("crate-locs." + uuid + ".x", location.getX());
        getLocationFile().set("crate-locs." + uuid + ".y", location.getY());
        getLocationFile().set("crate-locs." + uuid + ".z", location.getZ());

        Crate.getCrateLocations().add(new CrateLocation(uuid, crate, location));

        this.locationFile.save();
    }

    /**
     * Contents are replaced by an empty section first, so removed items do not linger and
     * loadCrates still finds the section when none are left. The key, max-rewards and particle
     * defaults are written only when missing, so existing edits are kept.
     */
    public void saveCrate(Crate crate) {
        getConfig().createSection("crates." + crate.getName() + ".contents");
        // Stored for reference only; loadCrates takes the crate's name from the section key.
        getConfig().set("crates." + crate.getName() + ".name", crate.getName());
        getConfig().set("crates." + crate.getName() + ".display", crate.getDisplayName());

        if (!getConfig().contains("crates." + crate.getName() + ".max-rewards")) {
            getConfig().set("crates." + crate.getName() + ".max-rewards", 3);
        }

        if (!getConfig().contains("crates." + crate.getName() + ".key")) {
            getConfig().set("crates." + crate.getName() + ".key.type", "GOLD_NUGGET");
            getConfig().set("crates." + crate.getName() + ".key.name", "&6" + crate.getName() + " Key");
            getConfig().set("crates." + crate.getName() + ".key.lore", Collections.singletonList("&eExample Lore"));
            getConfig().set("crates." + crate.getName() + ".key.data", 0);
        }

        if (!getConfig().contains("crates." + crate.getName() + ".particles")) {
            getConfig().set("crates." + crate.getName() + ".particles.enabled", true);
            getConfig().set("crates." + crate.getName() + ".particles.effect", "WATERDRIP");
        }

        // Each reward is stored as a serialized string under its id, the form loadCrates parses
        // back.
        for (CrateItem content : crate.getContents()) {
            String item = ItemStackSerializer.serialize(content.getItem());

            getConfig().set("crates." + crate.getName() + ".contents." + content.getId(), item);
        }

        // The file is saved once, after the contents, so a crate with no contents is saved too.
        saveConfig();
    }

    /**
     * Returns the shared stack itself, not a copy.
     */
    public ItemStack getDefaultKey() {
        return defaultKey;
    }

    public LocationFile getLocationFile() {
        return locationFile;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    /**
     * Returns null before onEnable has run.
     */
    public static Crates getInstance() {
        return instance;
    }
}
