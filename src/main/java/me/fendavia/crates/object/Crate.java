/*
 * Holds one crate's definition and the static registries the plugin shares: all crates, placed
 * locations, a hologram per location and a per-player reward count. updateByInv turns an edited
 * inventory into reward entries. open rolls every reward in repeated passes until the configured
 * maximum is reached or 500 passes end.
 */
package me.fendavia.crates.object;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import me.fendavia.crates.Crates;
import me.fendavia.crates.util.CC;
import me.fendavia.crates.util.ItemUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@Getter
@Setter
@AllArgsConstructor
public class Crate {

    /**
     * Rewards granted to each player during the current opening. It is reset to 0 once max-rewards
     * is reached, or when the passes run out.
     */
    public static Map<Player, Integer> itemsOpened = new HashMap<>();
    @Getter
    public static Map<CrateLocation, Hologram> holograms = new HashMap<>();
    @Getter
    public static List<Crate> crates = new ArrayList<>();
    @Getter
    public static List<CrateLocation> crateLocations = new ArrayList<>();

    private String name;
    private String displayName;
    private ItemStack key;
    private List<CrateItem> contents;

    //Updates crate with inv contents
    public void updateByInv(Inventory inv) {
        // The counter rises only for non-empty slots, so items in slots 3 and 7 get ids "0" and
        // "1".
        int i = 0;

        for (ItemStack content : inv.getContents()) {
            if (content != null) {
                if (content.getType() != Material.AIR) {
                    CrateItemStack stack = new CrateItemStack(content.getType());

                    stack.setAmount(content.getAmount());
                    // Every item rebuilt from the inventory gets a chance of 50, whatever it had
                    // before.
                    stack.setChance(50);
                    if (!content.getEnchantments().isEmpty()) {
                        stack.setEnchantments(content.getEnchantments());
                    }
                    if (ItemUtils.hasDisplayName(content)) {
                        stack.setDisplayName(CC.translate(content.getItemMeta().getDisplayName()));
                    }
                    if (ItemUtils.hasLore(content)) {
                        stack.setLore(CC.translate(content.getItemMeta().getLore()));
                    }

                    stack.setData(content.getDurability());

                    this.getContents().add(new CrateItem("" + i, stack));
                    i++;
                }
            }
        }
    }

    public void open(Player player) {
        // getInt gives 0 when max-rewards is unset, and 0 ends the opening after the first item's
        // roll, because 0 >= 0.
        int max = Crates.getInstance().getConfig().getInt("crates." + name + ".max-rewards");
        boolean finished = false;

        // Each item rolls on its own in every pass: nextInt(100) gives 0 to 99, so chance 50 wins
        // on rolls 0 to 49 (half the time), and chance 100 always wins.
        for (int i = 0; i < 500; i++) {
            for (CrateItem item : contents) {
                if (item.getItem().getChance() > new Random().nextInt(100)) {
                    if (item.getItem().isGiveItem()) {
                        ItemUtils.tryFit(player, item.getItem().toItemStack());
                    }
                    if (item.getItem().getCommand() != null) {
                        if (!item.getItem().getCommand().isEmpty()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), item.getItem().getCommand().replaceAll("%player%", player.getName()));
                        }
                    }
                    if (item.getItem().getBroadcast() != null) {
                        if (!item.getItem().getBroadcast().isEmpty()) {
                            Bukkit.broadcastMessage(item.getItem().getBroadcast().replaceAll("%player%", player.getName()));
                        }
                    }
                    itemsOpened.put(player, itemsOpened.getOrDefault(player, 0) + 1);
                }
                // The limit is checked after every item, so with max 3 the opening stops right
                // after the third win.
                if (itemsOpened.getOrDefault(player, 0) >= max) {
                    itemsOpened.put(player, 0);
                    finished = true;
                    break;
                }
            }
            if (finished) {
                return;
            }
        }
        // Reached only when 500 passes end below the maximum; the count is reset for the next
        // opening.
        itemsOpened.put(player, 0);

    }

}
