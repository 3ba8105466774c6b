/*
 * Handles the admin command. After a permission check, the isWithinArgs tests, tried for 1 to 4
 * arguments in turn, pick one group of subcommands, and the first word picks one within that
 * group. Any input that no branch returns on ends at the help text. Subcommands work through the
 * plugin instance and Crate's static lists: they rebuild state from disk, open the editor, hand
 * out crate and key items, or build and save a new crate from an inventory.
 */
package me.fendavia.crates.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.fendavia.crates.Crates;
import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.menu.CrateEditMenu;
import me.fendavia.crates.object.Crate;
import me.fendavia.crates.util.CC;
import me.fendavia.crates.util.command.object.LCommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CratesCommand extends LCommand {
    @Override
    public String name() {
        return "ocrates";
    }

    @Override
    public List<String> aliases() {
        return Arrays.asList("cr", "crate");
    }

    @Override
    public boolean async() {
        return false;
    }

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        if (!hasPermission(sender)) {
            sendMsg(sender, "&cNo permission.");
            return;
        }

        // These are else-if branches, so only the first isWithinArgs test that passes is tried; an
        // unknown first word inside it falls through to the help text.
        if (isWithinArgs(args, 1)) {
            if (args[0].equalsIgnoreCase("reload")) {

                // The config and location file are reread from disk before loadCrates, so edits
                // made to the files take effect.
                Crates.getInstance().reloadConfig();
                Crates.getInstance().getLocationFile().reload();
                Crate.getCrates().clear();
                Crate.getCrateLocations().clear();
                Crates.getInstance().loadCrates();

                sendMsg(sender, "&aReloaded the config.");
                return;
            } else if (args[0].equalsIgnoreCase("list")) {
                sendMsg(sender, "&6&lCrates");
                for (Crate crate : Crate.getCrates())  {
                    sendMsg(sender, "&7- " + crate.getDisplayName());
                }
                return;
            }
        } else if (isWithinArgs(args, 2)) {
            if (args[0].equalsIgnoreCase("edit")) {
                if (!isPlayer(sender)) {
                    sendMsg(sender, getNotConsoleMsg());
                    return;
                }

                // The lookup ignores case, so Vote and vote open the same crate.
                Crate crate = CrateAPI.byName(args[1]);

                if (crate == null) {
                    sendMsg(sender, "&cCould not find a crate with that name.");
                    return;
                }

                new CrateEditMenu(crate).openMenu((Player) sender);
                return;
            } else if (args[0].equalsIgnoreCase("give")) {
                if (!isPlayer(sender)) {
                    sendMsg(sender, getNotConsoleMsg());
                    return;
                }

                Crate crate = CrateAPI.byName(args[1]);

                if (crate == null) {
                    sendMsg(sender, "&cCould not find a crate with that name.");
                    return;
                }

                sendMsg(sender, "&aYou have been given a " + crate.getName());
                // The crate item given is a plain chest named with the crate's display name.
                ItemStack stack = new ItemStack(Material.CHEST);
                ItemMeta meta = stack.getItemMeta();
                meta.setDisplayName(CC.chat(crate.getDisplayName()));
                stack.setItemMeta(meta);

                ((Player)sender).getInventory().addItem(stack);
                return;
            }
        } else if (isWithinArgs(args, 3)) {
            // Works from the console as well, since the inventory comes from a named target player
            // rather than from the sender.
            if (args[0].equalsIgnoreCase("convertInv")) {
                String name = args[1];
                Player target = Bukkit.getPlayer(args[2]);

                if (CrateAPI.byName(name) != null) {
                    sendMsg(sender, "&cThat crate already exists.");
                    return;
                }

                if (target == null) {
                    sendMsg(sender, "&cCould not find that player.");
                    return;
                }

                // The new name serves as both name and display name, and the crate starts with the
                // shared default key and no rewards.
                Crate crate = new Crate(name, name, Crates.getInstance().getDefaultKey(), new ArrayList<>());

                // The crate is added to the live list before it is filled and saved, so it can be
                // used at once without a reload.
                Crate.getCrates().add(crate);
                // Rewards are taken from the top inventory of whatever view the target has open.
                crate.updateByInv(target.getOpenInventory().getTopInventory());
                Crates.getInstance().saveCrate(crate);

                sender.sendMessage(CC.translate("&aInventory converted to the " + name + " crate."));
                return;
            }
        } else if (isWithinArgs(args, 4)) {
            // Argument order is player, crate, amount; for example, givekey <player> vote 5 gives
            // that player five vote keys.
            if (args[0].equalsIgnoreCase("givekey")) {
                int amount;
                Crate crate = CrateAPI.byName(args[2]);
                Player target = Bukkit.getPlayer(args[1]);

                // The amount is parsed before the crate and player are checked, so a bad number is
                // the first error reported.
                try {
                    amount = Integer.parseInt(args[3]);
                } catch (NumberFormatException ignored) {
                    sender.sendMessage(CC.translate("&cThat is not a number."));
                    return;
                }

                if (crate == null) {
                    sendMsg(sender, "&cCould not find a crate with that name.");
                    return;
                }

                if (target == null) {
                    sendMsg(sender, "&cCould not find that player.");
                    return;
                }

                // The key is cloned so that setting the amount leaves the crate's stored key, used
                // by every later give, unchanged.
                ItemStack key = crate.getKey().clone();
                key.setAmount(amount);

                sendMsg(sender, "&aYou have been given a " + crate.getName() + " Key");
                target.getInventory().addItem(key);
                return;
            }
        }

        sendMsg(sender, "&6&lCrates Help");
        // Each line swaps crates for the label actually typed, so using the alias cr shows /cr
        // reload.
        sendMsg(sender, "&7- /crates reload - &6Reloads the plugins config.yml".replace("crates", label));
        sendMsg(sender, "&7- /crates list - &6Reloads the plugins config.yml".replace("crates", label));
        sendMsg(sender, "&7- /crates edit <crate> - &6Opens a editor gui".replace("crates", label));
        sendMsg(sender, "&7- /crates give <crate> - &6Gives you a block crate".replace("crates", label));
        sendMsg(sender, "&7- /crates givekey <player> <crate> - &6Gives target a crate key".replace("crates", label));
        sendMsg(sender, "&7- /crates convertInv <crate> <player> - &6Makes a new crate with the name you provide and sets the contents to whatever inventory the target is looking at.".replace("crates", label));
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }
}
