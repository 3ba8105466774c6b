/*
 * Fires block, interact and inventory events straight at the plugin manager, then checks
 * cancellation, messages, holograms, effects and locations.yml. call returns the event it fired so
 * its cancelled flag or result can be read afterwards. click aims at whatever block currently
 * holds, with the clicker's held item.
 */
package me.fendavia.crates;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.object.Crate;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The op places a gold crate at 10 64 10 before each test; 20 ticks pass.
 */
class CrateListenerTest extends PluginTest {

    Block block;
    /**
     * The gold crate item from the setup's give command, taken from the op's first slot.
     */
    ItemStack chest;

    @BeforeEach
    void placeACrate() throws Exception {
        startWithTestCrates();
        run(op, "cr give gold");
        chest = op.getInventory().getItem(0);
        block = server.getWorld("world").getBlockAt(10, 64, 10);
        server.getPluginManager().callEvent(new BlockPlaceEvent(block, chest, op));
        server.tick(20);
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    PlayerInteractEvent click(Player who, Action action) {
        return call(new PlayerInteractEvent(who, action, who.getItemInHand(), block));
    }

    @Test
    void anOpPlacingTheCrateBlockSavesIt() throws Exception {
        // Index 1 is used because the op's messages were last cleared before the setup's give
        // command ran.
        assertEquals("§aSuccessfully placed a §6Gold crate", op.getMessages().get(1));
        assertTrue(block.hasMetadata("gold"));
        // The placement is already on disk: one 36-character key of hex digits and dashes holds
        // the crate name, the world and the block coordinates as doubles.
        assertTrue(read("locations.yml").matches("(?s)crate-locs:\n  [-0-9a-f]{36}:\n    crate: gold\n    world: world\n    x: 10.0\n    y: 64.0\n    z: 10.0\n"));

        ItemStack other = chest.clone();
        other.getItemMeta().setDisplayName("Other");
        call(new BlockPlaceEvent(server.getWorld("world").getBlockAt(1, 64, 1), other, op));
        call(new BlockPlaceEvent(server.getWorld("world").getBlockAt(2, 64, 2), chest, player));
        // Neither the altered copy nor the gold crate placed by the non-op Alex is saved, so the
        // setup's placement is still the only one.
        assertEquals(1, Crate.getCrateLocations().size());
    }

    @Test
    void aPlacedCrateGetsItsHologram() {
        Hologram hologram = HologramsAPI.getHolograms(Crates.getInstance()).iterator().next();
        // That is 2.45 above the block's y of 64.
        assertEquals(66.45, hologram.getLocation().getY(), 1e-9);
        // The first line is the crate's key item, followed by the coloured crate name and a white
        // Crate line.
        assertEquals(Arrays.asList(CrateAPI.byName("gold").getKey(), "§6Gold", "§fCrate"), hologram.getLines());
    }

    @Test
    void everyPlayerSeesTheParticleRings() {
        // Clearing first leaves only the effects played during the next three ticks.
        player.getEffects().clear();
        server.tick(3);
        List<Map.Entry<Location, Effect>> effects = player.getEffects();
        assertEquals(10, effects.size());
        assertTrue(effects.stream().allMatch(effect -> effect.getValue() == Effect.FLAME));
        assertEquals(64.6, effects.get(0).getKey().getY(), 1e-9);
        // The first two effects sit 0.6 and 1.4 above the block's y of 64.
        assertEquals(65.4, effects.get(1).getKey().getY(), 1e-9);
    }

    @Test
    void leftClickPreviewsTheRewards() {
        assertTrue(click(player, Action.LEFT_CLICK_BLOCK).isCancelled());
        assertEquals("gold Rewards", player.getOpenInventory().getTopInventory().getTitle());
        assertEquals(Material.PAPER, player.getOpenInventory().getTopInventory().getItem(1).getType());
        // The preview is an open menu that cancels clicks, so MenuManager cancels this click.
        assertTrue(call(new InventoryClickEvent(player)).isCancelled());

        op.setSneaking(true);
        click(op, Action.LEFT_CLICK_BLOCK);
        // A sneaking op gets a five-slot inventory rather than the preview.
        assertEquals(5, op.getOpenInventory().getTopInventory().getSize());
    }

    @Test
    void rightClickWithAKeyOpensTheCrate() {
        ItemStack keys = CrateAPI.byName("gold").getKey().clone();
        keys.setAmount(2);
        op.setItemInHand(keys);
        // Filling slots 1 to 35 with full stone stacks leaves no room, so the first reward is
        // dropped.
        for (int slot = 1; slot < 36; slot++) {
            op.getInventory().setItem(slot, new ItemStack(Material.STONE, 64, (short) 0));
        }

        assertTrue(click(op, Action.RIGHT_CLICK_BLOCK).isCancelled());
        assertEquals(1, op.getItemInHand().getAmount());
        // The reward lies on the ground as one dropped stack of 40.
        assertEquals(40, server.getWorld("world").getDroppedItems().get(0).getAmount());
        assertEquals("§eOp won", player.getMessages().get(0));
        // The console gets the key-giving reply, so the reward's command ran as the console.
        assertEquals("§aYou have been given a iron Key", console.getMessages().get(0));

        click(op, Action.RIGHT_CLICK_BLOCK);
        // Using up the last key empties the held slot, so this reward fits there.
        assertEquals(Material.DIAMOND, op.getItemInHand().getType());
    }

    @Test
    void rightClickWithoutTheKeyIsDenied() {
        // Denying use of the clicked block keeps the chest from opening, whether the hand is empty
        // or holds plain stone.
        assertEquals(Event.Result.DENY, click(player, Action.RIGHT_CLICK_BLOCK).getUseInteractedBlock());
        player.setItemInHand(new ItemStack(Material.STONE));
        assertEquals(Event.Result.DENY, click(player, Action.RIGHT_CLICK_BLOCK).getUseInteractedBlock());
        assertEquals(Arrays.asList("§cYou need a key to open this crate.", "§cYou need a key to open this crate."), player.getMessages());
    }

    @Test
    void onlyASneakingOpBreaksTheCrate() throws Exception {
        assertTrue(call(new BlockBreakEvent(block, op)).isCancelled());
        assertTrue(call(new BlockBreakEvent(block, player)).isCancelled());

        op.setSneaking(true);
        assertFalse(call(new BlockBreakEvent(block, op)).isCancelled());
        assertFalse(block.hasMetadata("gold"));
        assertTrue(HologramsAPI.getHolograms(Crates.getInstance()).isEmpty());
        // Breaking the crate removes its placement from disk at once, leaving an empty section.
        assertEquals("crate-locs: {}\n", read("locations.yml"));
        run(console, "cr reload");
        // The reload reads the emptied file back and finds no placements.
        assertTrue(Crate.getCrateLocations().isEmpty());
    }

    @Test
    void blocksInAnotherWorldArePlain() {
        // These are the same coordinates in another world, where no crate was placed, so no event
        // is cancelled.
        block = new World("nether").getBlockAt(10, 64, 10);
        assertFalse(call(new BlockBreakEvent(block, op)).isCancelled());
        assertFalse(click(player, Action.LEFT_CLICK_BLOCK).isCancelled());
        assertFalse(click(player, Action.RIGHT_CLICK_BLOCK).isCancelled());
    }

    @Test
    void aPlacementOfARemovedCrateIsSkippedOnReload() {
        run(op, "cr give iron");
        // The iron crate item went to slot 1, after the gold one still in slot 0.
        call(new BlockPlaceEvent(server.getWorld("world").getBlockAt(20, 64, 20), op.getInventory().getItem(1), op));
        Crates.getInstance().getConfig().set("crates.gold", null);
        Crates.getInstance().saveConfig();
        run(console, "cr reload");
        server.tick(20);
        // Gold's placement is skipped because its crate is gone from the config, so only iron's
        // remains.
        assertEquals(1, Crate.getCrateLocations().size());
        Hologram hologram = HologramsAPI.getHolograms(Crates.getInstance()).iterator().next();
        assertEquals(Arrays.asList(CrateAPI.byName("iron").getKey(), "§7Iron", "§fCrate"), hologram.getLines());
    }

    @Test
    void placementsComeBackAfterReloadAndRestart() throws Exception {
        run(console, "cr reload");
        server.tick(20);
        assertEquals(1, HologramsAPI.getHolograms(Crates.getInstance()).size());

        // start runs again on the same plugins folder, so the placement comes back from
        // locations.yml.
        start();
        assertTrue(server.getWorld("world").getBlockAt(10, 64, 10).hasMetadata("gold"));
        assertEquals(1, HologramsAPI.getHolograms(Crates.getInstance()).size());
    }
}
