package me.fendavia.crates;

import java.util.Arrays;
import java.util.Collections;

import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.object.Crate;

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

    static final String NO_CRATE = "\u00a7cCould not find a crate with that name.";
    static final String NO_PLAYER = "\u00a7cCould not find that player.";

    @BeforeEach
    void setUp() throws Exception {
        startWithTestCrates();
    }

    @Test
    void aPlainPlayerHasNoPermission() {
        assertEquals(Collections.singletonList("\u00a7cNo permission."), run(player, "cr list"));
    }

    @Test
    void listShowsEveryCrateToOpsAndTheConsole() {
        assertEquals(Arrays.asList("\u00a76\u00a7lCrates", "\u00a77- \u00a76Gold", "\u00a77- \u00a77Iron"), run(op, "cr list"));
        assertEquals(op.getMessages(), run(console, "ocrates list"));
    }

    @Test
    void reloadRereadsTheConfig() throws Exception {
        java.nio.file.Files.write(file("config.yml").toPath(), read("config.yml").replace("&6Gold", "&eShiny").getBytes("UTF-8"));

        assertEquals(Collections.singletonList("\u00a7aReloaded the config."), run(console, "cr reload"));
        assertEquals("\u00a77- \u00a7eShiny", run(console, "cr list").get(1));
    }

    @Test
    void giveHandsThePlayerTheCrateBlock() {
        run(op, "crate give gold");
        ItemStack chest = op.getInventory().getItem(0);
        assertEquals(Material.CHEST, chest.getType());
        assertEquals("\u00a76Gold", chest.getItemMeta().getDisplayName());

        assertEquals(Collections.singletonList(NO_CRATE), run(op, "cr give nope"));
        assertEquals(Collections.singletonList("\u00a7cOnly players can use this command."), run(console, "cr give gold"));
    }

    @Test
    void givekeyGivesTheTargetThatManyKeys() {
        assertEquals(Collections.singletonList("\u00a7aYou have been given a gold Key"), run(console, "cr givekey Alex gold 3"));
        ItemStack keys = player.getInventory().getItem(0);
        assertTrue(CrateAPI.byName("gold").getKey().isSimilar(keys));
        assertEquals(3, keys.getAmount());

        assertEquals(Collections.singletonList("\u00a7cThat is not a number."), run(console, "cr givekey Alex nope x"));
        assertEquals(Collections.singletonList(NO_CRATE), run(console, "cr givekey Alex nope 1"));
        assertEquals(Collections.singletonList(NO_PLAYER), run(console, "cr givekey Nobody gold 1"));
    }

    @Test
    void convertInvMakesACrateFromTheOpenInventory() throws Exception {
        Inventory chest = new Inventory(27, "Chest");
        chest.setItem(4, new ItemStack(Material.DIAMOND, 5, (short) 0));
        player.openInventory(chest);

        assertEquals(Collections.singletonList("\u00a7aInventory converted to the loot crate."), run(console, "cr convertInv loot Alex"));
        run(console, "cr convertInv empty Op");
        assertTrue(read("config.yml").contains("type:DIAMOND;amount:5;chance:50;data:0;give:true"));

        run(console, "cr reload");
        assertEquals(1, CrateAPI.byName("loot").getContents().size());
        assertEquals(Material.GOLD_NUGGET, CrateAPI.byName("empty").getKey().getType());
        assertEquals("WATERDRIP", Crates.getInstance().getConfig().getString("crates.loot.particles.effect"));

        assertEquals(Collections.singletonList("\u00a7cThat crate already exists."), run(console, "cr convertInv GOLD Alex"));
        assertEquals(Collections.singletonList(NO_PLAYER), run(console, "cr convertInv new Nobody"));
    }

    @Test
    void editShowsTheRewardsAndSavesThemOnClose() throws Exception {
        run(op, "cr edit gold");
        Inventory menu = op.getOpenInventory().getTopInventory();
        assertEquals("\u00a76Editing: gold", menu.getTitle());
        assertEquals(54, menu.getSize());
        assertEquals(Material.PAPER, menu.getItem(1).getType());

        InventoryClickEvent click = new InventoryClickEvent(op);
        server.getPluginManager().callEvent(click);
        assertFalse(click.isCancelled());

        menu.setItem(0, null);
        op.closeInventory();
        assertEquals("\u00a7aSaved the \u00a76Gold", op.getMessages().get(0));
        assertTrue(read("config.yml").contains("type:PAPER;amount:1;chance:50"));

        run(op, "cr edit iron");
        op.getOpenInventory().getTopInventory().setItem(0, null);
        op.closeInventory();
        run(console, "cr reload");
        assertEquals(1, CrateAPI.byName("gold").getContents().size());
        assertTrue(CrateAPI.byName("iron").getContents().isEmpty());
    }

    @Test
    void anythingElseShowsTheHelpWithTheTypedLabel() {
        for (String line : new String[] {"crate", "crate nope", "crate list extra"}) {
            assertEquals("\u00a77- /crate reload - \u00a76Reloads the plugins config.yml", run(console, line).get(1));
        }
    }

    @Test
    void tabCompletionListsOnlinePlayers() {
        assertEquals(Collections.singletonList("Alex"), server.getCommandMap().getCommand("cr").tabComplete(op, "cr", new String[] {"a"}));
    }
}
