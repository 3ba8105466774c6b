/*
 * Edits a crate's rewards through a 54-slot inventory. Each reward is shown at its index in the
 * crate's list. On close, whatever is left in the inventory is read back into the crate's reward
 * list, and then the crate is saved.
 */
package me.fendavia.crates.menu;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import me.fendavia.crates.Crates;
import me.fendavia.crates.object.Crate;
import me.fendavia.crates.object.CrateItem;
import me.fendavia.crates.util.CC;
import me.fendavia.crates.util.menu.object.Button;
import me.fendavia.crates.util.menu.object.Menu;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@AllArgsConstructor
public class CrateEditMenu extends Menu {

    /**
     * The crate whose contents list is rebuilt in place when the menu closes.
     */
    private Crate crate;

    @Override
    public String getTitle(Player player) {
        return CC.translate("&6Editing: " + crate.getName());
    }

    @Override
    public boolean isNoncancelling(Player player) {
        // Returns true for every player, so changes made in this menu are not cancelled and reach
        // the inventory that onClose reads back.
        return true;
    }

    @Override
    public List<Button> buttons(Player player) {
        List<Button> buttons = new ArrayList<>();
        int i = 0;

        // The i-th reward goes to slot i, in list order.
        for (CrateItem content : crate.getContents()) {
            buttons.add(new RewardButton(content, i));
            i++;
        }

        return buttons;
    }

    @Override
    public void onClose(Player player, Inventory inv) {
        // Clearing first is needed because updateByInv appends; without it each close would add
        // copies of the existing rewards.
        crate.getContents().clear();
        crate.updateByInv(inv);
        // The save runs after the rebuild, so it writes the new contents.
        Crates.getInstance().saveCrate(crate);
        player.sendMessage(CC.translate("&aSaved the " + crate.getDisplayName()));
    }

    @Override
    public int size(Player player) {
        return 54;
    }

    @AllArgsConstructor
    public static class RewardButton extends Button {

        private CrateItem item;
        private int slot;

        @Override
        public ItemStack stack(Player player) {

            return item.getItem().toItemStack();
        }

        @Override
        public int slot() {
            return slot;
        }
    }

}
