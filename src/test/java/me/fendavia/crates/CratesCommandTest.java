/*
 * Dispatches /cr subcommands as the op, the plain player Alex or the console, and compares the
 * replies, whose & codes have already become §. convertInv and edit tests then read config.yml or
 * reload to see what was saved.
 */
package me.fendavia.crates;

import java.nio.file.Files;
import java.util.Arrays;

import me.fendavia.crates.api.CrateAPI;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CratesCommandTest extends PluginTest {

    static final String NO_CRATE = "§cCould not find a crate with that name.";
    static final String NO_PLAYER = "§cCould not find that player.";

    @BeforeEach
    void setUp() throws Exception {
        startWithTestCrates();
    }

    @Test
    void aPlainPlayerHasNoPermission() {
        // Alex is not an op, so even list is refused.
        expect("§cNo permission.", player, "cr list");
    }

    @Test
    void listShowsEveryCrateToOpsAndTheConsole() {
        assertEquals(Arrays.asList("§6§lCrates", "§7- §6Gold", "§7- §7Iron"), run(op, "cr list"));
        // The ocrates alias gives the same lines, and the console sees what the op sees.
        assertEquals(op.getMessages(), run(console, "ocrates list"));
    }

    @Test
    void reloadRereadsTheConfig() throws Exception {
        // Changing the file on disk shows that reload reads it again rather than keeping the
        // loaded copy.
        Files.write(file("config.yml").toPath(), read("config.yml").replace("&6Gold", "&eShiny").getBytes("UTF-8"));

        expect("§aReloaded the config.", console, "cr reload");
        assertEquals("§7- §eShiny", run(console, "cr list").get(1));
    }

    @Test
    void giveHandsThePlayerTheCrateBlock() {
        run(op, "crate give gold");
        ItemStack chest = op.getInventory().getItem(0);
        assertEquals(Material.CHEST, chest.getType());
        assertEquals("§6Gold", chest.getItemMeta().getDisplayName());

        expect(NO_CRATE, op, "cr give nope");
        // The crate block can only go into a player's inventory, so the console is refused.
        expect("§cOnly players can use this command.", console, "cr give gold");
    }

    @Test
    void givekeyGivesTheTargetThatManyKeys() {
        // The arguments are target, crate and amount, and the console, as sender, gets the reply.
        expect("§aYou have been given a gold Key", console, "cr givekey Alex gold 3");
        ItemStack keys = player.getInventory().getItem(0);
        assertTrue(CrateAPI.byName("gold").getKey().isSimilar(keys));
        assertEquals(3, keys.getAmount());

        // The amount is checked before the crate: nope is not a crate, yet the error is about x.
        expect("§cThat is not a number.", console, "cr givekey Alex nope x");
        expect(NO_CRATE, console, "cr givekey Alex nope 1");
        expect(NO_PLAYER, console, "cr givekey Nobody gold 1");
    }

    @Test
    void convertInvMakesACrateFromTheOpenInventory() throws Exception {
        Inventory chest = new Inventory(27, "Chest");
        chest.setItem(4, new ItemStack(Material.DIAMOND, 5, (short) 0));
        player.openInventory(chest);

        expect("§aInventory converted to the loot crate.", console, "cr convertInv loot Alex");
        run(console, "cr convertInv empty Op");
        // The diamond stack in slot 4 became a reward saved at chance 50.
        assertTrue(read("config.yml").contains("type:DIAMOND;amount:5;chance:50;data:0;give:true"));

        run(console, "cr reload");
        assertEquals(1, CrateAPI.byName("loot").getContents().size());
        assertEquals(Material.GOLD_NUGGET, CrateAPI.byName("empty").getKey().getType());
        // New crates get the WATERDRIP particle effect in the config.
        assertEquals("WATERDRIP", Crates.getInstance().getConfig().getString("crates.loot.particles.effect"));

        // GOLD counts as the existing gold crate, so names match regardless of case.
        expect("§cThat crate already exists.", console, "cr convertInv GOLD Alex");
        expect(NO_PLAYER, console, "cr convertInv new Nobody");
    }

    @Test
    void editShowsTheRewardsAndSavesThemOnClose() throws Exception {
        run(op, "cr edit gold");
        Inventory menu = op.getOpenInventory().getTopInventory();
        assertEquals("§6Editing: gold", menu.getTitle());
        assertEquals(54, menu.getSize());
        assertEquals(Material.PAPER, menu.getItem(1).getType());

        InventoryClickEvent click = new InventoryClickEvent(op);
        server.getPluginManager().callEvent(click);
        // The editor lets clicks through, so items can be moved in it.
        assertFalse(click.isCancelled());

        menu.setItem(0, null);
        op.closeInventory();
        assertEquals("§aSaved the §6Gold", op.getMessages().get(0));
        // Closing the menu writes what is left in it back as the gold crate's rewards.
        assertTrue(read("config.yml").contains("type:PAPER;amount:1;chance:50"));

        run(op, "cr edit iron");
        op.getOpenInventory().getTopInventory().setItem(0, null);
        op.closeInventory();
        run(console, "cr reload");
        assertEquals(1, CrateAPI.byName("gold").getContents().size());
        // After the reload, gold keeps one reward, and iron, whose only reward was taken out, has
        // none.
        assertTrue(CrateAPI.byName("iron").getContents().isEmpty());
    }

    @Test
    void anythingElseShowsTheHelpWithTheTypedLabel() {
        for (String line : new String[] {"crate", "crate nope", "crate list extra"}) {
            // No arguments, an unknown subcommand and list with an extra argument all fall back to
            // the help, whose second line uses the label as typed.
            assertEquals("§7- /crate reload - §6Reloads the plugins config.yml", run(console, line).get(1));
        }
    }

    @Test
    void tabCompletionListsOnlinePlayers() {
        // Only names that start with a, in any case, are offered, so Op is left out.
        assertEquals(Arrays.asList("Alex"), server.getCommandMap().getCommand("cr").tabComplete(op, "cr", new String[] {"a"}));
    }
}
