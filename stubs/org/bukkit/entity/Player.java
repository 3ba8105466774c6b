// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

@Getter
@Setter
public class Player extends CommandSender {

    private boolean sneaking;
    private Location location;
    private final Inventory inventory = new Inventory(36, "container.inventory");
    private InventoryView openInventory;
    private final List<Map.Entry<Location, Effect>> effects = new ArrayList<>();

    public Player(String name, Location location) {
        super(name, false);
        this.location = location;
        this.openInventory = new InventoryView(new Inventory(5, "container.crafting"), inventory);
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always slot 0; Bukkit uses the selected hotbar slot.
     */
    public ItemStack getItemInHand() {
        return inventory.getItem(0);
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(0, item);
    }

    public InventoryView openInventory(Inventory top) {
        return openInventory = new InventoryView(top, inventory);
    }

    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory.getTopInventory()));
        openInventory = new InventoryView(new Inventory(5, "container.crafting"), inventory);
    }

    /**
     * Only records location and effect, dropping data; Bukkit sends the effect to the player.
     */
    public void playEffect(Location location, Effect effect, int data) {
        effects.add(new SimpleEntry<>(location, effect));
    }
}
