/*
 * With no config copied in, the first start writes the default config and an empty locations.yml
 * and loads the example crate. The other test passes a full reward line through deserialize and
 * then serialize.
 */
package me.fendavia.crates;

import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.object.Crate;
import me.fendavia.crates.object.CrateItemStack;
import me.fendavia.crates.util.ItemStackSerializer;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CratesTest extends PluginTest {

    @Test
    void enablingWritesTheFilesAndLoadsTheExampleCrate() throws Exception {
        // start skips the config copy, so the plugin writes its own defaults.
        start();

        assertTrue(read("config.yml").contains("effect: WATERDRIP"));
        assertEquals("crate-locs: {}\n", read("locations.yml"));

        Crate crate = CrateAPI.byName("example");
        assertEquals(Material.TRIPWIRE_HOOK, crate.getKey().getType());
        assertEquals("§bExample Key", crate.getKey().getItemMeta().getDisplayName());
        assertEquals(3, crate.getContents().size());

        CrateItemStack sword = crate.getContents().get(1).getItem();
        assertEquals("§bExample Blade", sword.getDisplayName());
        assertEquals("§7from the Example crate", sword.getLore().get(1));
        assertEquals(2, sword.getEnchantments().get(Enchantment.DAMAGE_ALL));
        assertFalse(crate.getContents().get(2).getItem().isGiveItem());
    }

    @Test
    void everyRewardFieldRoundTrips() throws Exception {
        start();
        // The line uses § rather than & and lists its fields in serialize's order, so the output
        // can match it exactly; & codes would come back as §.
        String line = "type:DIAMOND_SWORD;amount:2;chance:30;data:5;give:false;name:§bBlade;lore:§7One|Two;"
                + "enchants:DURABILITY=3;command:say %player%;broadcast:§e%player% won";

        assertEquals(line, ItemStackSerializer.serialize(ItemStackSerializer.deserialize(line)));
    }
}
