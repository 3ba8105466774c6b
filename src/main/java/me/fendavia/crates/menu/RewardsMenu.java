/*
 * Shows a crate's rewards in a menu, one button per reward in list order. The crate is looked up
 * by name each time the buttons are built, so saved edits show on the next open.
 */
package me.fendavia.crates.menu;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.object.Crate;
import me.fendavia.crates.object.CrateItem;
import me.fendavia.crates.util.menu.object.Button;
import me.fendavia.crates.util.menu.object.Menu;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Getter
@AllArgsConstructor
public class RewardsMenu extends Menu {

    /**
     * Crate name, used for the lookup and, without color translation, in the title.
     */
    private String crateName;

    @Override
    public String getTitle(Player player) {
        return crateName + " Rewards";
    }

    @Override
    public List<Button> buttons(Player player) {
        List<Button> buttons = new ArrayList<>();
        // The lookup happens here, when the buttons are built, not when the menu is made.
        Crate crate = CrateAPI.byName(crateName);

        int i = 0;

        for (CrateItem crateItem : crate.getContents()) {
            // The index is copied because the anonymous button can capture only an effectively
            // final local.
            final int slotIndex = i;
            buttons.add(new Button() {
                @Override
                public ItemStack stack(Player player) {
                    return crateItem.getItem().toItemStack();
                }

                @Override
                public int slot() {
                    return slotIndex;
                }
            });
            i++;
        }


        return buttons;
    }
}
