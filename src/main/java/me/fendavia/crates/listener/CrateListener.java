/*
 * Registers, guards and uses crate blocks in the world. An operator who places an item whose
 * display name matches a crate's colored display name adds a new location, and the placed block is
 * tagged with metadata keyed by the crate's name. Breaking a tagged block is blocked unless an
 * operator sneaks, which removes the block's hologram, metadata and saved entry. Left-clicking
 * shows the rewards, and right-clicking with the crate's key spends one key and opens the crate.
 * Each handler finds a crate block through the static location list and then checks its metadata,
 * so both must agree.
 */
package me.fendavia.crates.listener;

import me.fendavia.crates.Crates;
import me.fendavia.crates.api.CrateAPI;
import me.fendavia.crates.menu.RewardsMenu;
import me.fendavia.crates.object.Crate;
import me.fendavia.crates.object.CrateLocation;
import me.fendavia.crates.util.CC;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class CrateListener implements Listener {

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (event.getItemInHand() != null) {
            // The meta and display name are checked first, because the match below reads the held
            // item's display name.
            if (event.getItemInHand().hasItemMeta() && event.getItemInHand().getItemMeta().hasDisplayName()) {
                for (Crate crate : Crate.getCrates()) {
                    // The crate's display name is colorized before the case-insensitive match, and
                    // only the name is compared, so any item carrying that name counts as the
                    // crate.
                    if (CC.chat(crate.getDisplayName()).equalsIgnoreCase(event.getItemInHand().getItemMeta().getDisplayName())) {
                        // For a non-operator nothing is registered or cancelled, so the block is
                        // placed as an ordinary block.
                        if (event.getPlayer().isOp()) {
                            Crates.getInstance().makeNewLocation(crate.getName(), event.getBlockPlaced().getLocation());
                            event.getPlayer().sendMessage(CC.chat("&aSuccessfully placed a " + crate.getDisplayName() + " crate"));
                            // The metadata key is the crate's name and its value is the crate; the
                            // break and click handlers check for this tag.
                            event.getBlockPlaced().setMetadata(crate.getName(), new FixedMetadataValue(Crates.getInstance(), crate));
                            // loadCrates makes the hologram and rebuilds the crate list, so the loop
                            // stops here.
                            Crates.getInstance().loadCrates();
                            return;
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // A block counts as a crate when it sits at a stored location and carries metadata under
        // this crate's name.
        for (Crate crate : Crate.getCrates()) {
            for (CrateLocation c : Crate.getCrateLocations()) {
                // Block locations have whole-number coordinates, so a distance under 1 means the
                // same block. Distance throws across worlds, so the world is compared first.
                if (c.getLocation().getWorld() == event.getBlock().getWorld() && c.getLocation().distance(event.getBlock().getLocation()) < 1) {
                    if (event.getBlock().hasMetadata(crate.getName())) {
                        if (event.getPlayer().isOp()) {
                            // An operator who is not sneaking gets the break cancelled, so a plain
                            // break leaves the crate in place.
                            if (!event.getPlayer().isSneaking()) {
                                event.setCancelled(true);
                                return;
                            }
                            // Removal order: drop the hologram, the metadata and the saved entry,
                            // save the file, then reload the crates from it. That rebuilds the
                            // lists being looped over, so the handler stops there.
                            Crate.getHolograms().get(c).delete();
                            Crate.getHolograms().remove(c);
                            event.getBlock().removeMetadata(crate.getName(), Crates.getInstance());
                            // The saved entry is keyed by the location's UUID under crate-locs.
                            Crates.getInstance().getLocationFile().set("crate-locs." + c.getUuid(), null);
                            Crates.getInstance().getLocationFile().save();
                            Crates.getInstance().loadCrates();
                            return;
                        } else {
                            // Non-operators can never break a tagged crate block.
                            event.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getClickedBlock() != null) {
            // Left-click previews the rewards and right-click tries to open the crate; other
            // actions are ignored.
            if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                for (CrateLocation c : Crate.getCrateLocations()) {
                    if (c.getLocation().getWorld() == event.getClickedBlock().getWorld() && c.getLocation().distance(event.getClickedBlock().getLocation()) < 1) {
                        // The metadata is looked up under the location's crate type.
                        if (c.getLocation().getBlock().hasMetadata(c.getCrateType())) {
                            // A sneaking player's click returns without being cancelled, so it
                            // goes on as a normal left-click.
                            if (!event.getPlayer().isSneaking()) {
                                RewardsMenu rewardsMenu = new RewardsMenu(c.getCrateType());

                                rewardsMenu.openMenu(event.getPlayer());
                                // Cancelling keeps the preview click from acting on the block
                                // itself.
                                event.setCancelled(true);
                            } else {
                                return;
                            }
                        }
                    }
                }
            }else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                for (CrateLocation c : Crate.getCrateLocations()) {
                    if (c.getLocation().getWorld() == event.getClickedBlock().getWorld() && c.getLocation().distance(event.getClickedBlock().getLocation()) < 1) {
                        if (c.getLocation().getBlock().hasMetadata(c.getCrateType())) {
                            Crate crate = CrateAPI.byName(c.getCrateType());
                            // An empty hand gets the message and no block interaction.
                            if (event.getItem() == null) {
                                event.getPlayer().sendMessage(CC.translate("&cYou need a key to open this crate."));
                                // DENY stops only the clicked block's own use and leaves the event
                                // otherwise uncancelled.
                                event.setUseInteractedBlock(Event.Result.DENY);
                                return;
                            }
                            // isSimilar ignores stack size, so a stack of keys matches as well as
                            // a single key.
                            if (crate.getKey().isSimilar(event.getItem())) {
                                // Exactly one key is taken: a stack of 3 becomes 2, and the last
                                // key empties the hand.
                                if (event.getPlayer().getItemInHand().getAmount() > 1) {
                                    event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount() - 1);
                                } else {
                                    event.getPlayer().setItemInHand(null);
                                }
                                // The key is taken before the rewards are rolled.
                                crate.open(event.getPlayer());
                                event.setCancelled(true);
                                // Returning here opens at most one crate per click.
                                return;
                            } else {
                                event.getPlayer().sendMessage(CC.translate("&cYou need a key to open this crate."));
                                event.setUseInteractedBlock(Event.Result.DENY);
                            }
                        }
                    }
                }
            }
        }
    }

}
