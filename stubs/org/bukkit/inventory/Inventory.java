// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import lombok.Getter;

@Getter
public class Inventory {

    /**
     * The getter exposes this array itself; Bukkit returns a copy.
     */
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Fills similar stacks up to 64 first, then empty slots; returns what did not fit by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i].clone();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && item.getAmount() > 0; slot++) {
                    if (pass == 1 && contents[slot] == null) {
                        contents[slot] = item.clone();
                        contents[slot].setAmount(0);
                    }
                    if (item.isSimilar(contents[slot])) {
                        // Caps every stack at 64, where Bukkit uses each material's max stack
                        // size.
                        int moved = Math.min(64 - contents[slot].getAmount(), item.getAmount());
                        contents[slot].setAmount(contents[slot].getAmount() + moved);
                        item.setAmount(item.getAmount() - moved);
                    }
                }
            }
            if (item.getAmount() > 0) {
                leftOver.put(i, item);
            }
        }
        return leftOver;
    }
}
