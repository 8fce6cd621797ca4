/*
 * Handles right clicks for two groups of players kept in the plugin's shared collections. Players
 * in plugin.trackingppl get distance feedback from a compass. Players in plugin.dutypeople cycle a
 * stick through the saved jails and reasons. The chosen jail index lives in plugin.switcher and
 * the reason index in plugin.reasonswitcher, both keyed by player name, and the stick's display
 * name and lore are rewritten on each click to match them. A jail must be chosen before a reason,
 * and both cyclers share the one-second plugin.functionalcooldown lock.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.JailFile;
import ecry.jailstick.jailstickplus.files.ReasonsFile;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A Bukkit listener that keeps no state of its own; everything that must last between clicks sits
 * in the plugin's sets and maps.
 */
public class RightClickUtils implements Listener {
    /**
     * Source of the config, the shared player sets and maps, the scheduler and the preformatted
     * messages used below.
     */
    JailStickPlus plugin;

    public RightClickUtils(JailStickPlus plugin){
        this.plugin = plugin;
    }
    /**
     * The compass branch and the stick branch both run for the same event. A player in both sets
     * with a compass in the off hand and a stick in the main hand can trigger each branch from one
     * click.
     */
    @EventHandler
    public void onPlayerRightClickCompass(PlayerInteractEvent e){
        Player p = e.getPlayer();
        // In the timed branch, the tracked player for p is read from plugin.trackLinker.
        if (plugin.trackingppl.contains(p)){
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
                // The event fires once for each hand, so only the hand that holds the compass
                // counts, in either hand.
                if (e.getItem() != null && e.getItem().getType() == Material.COMPASS){
                    // A track-message-time of 0 turns off the timed message. The compass then
                    // keeps whatever target it already has, and only the plain distance is
                    // reported, with no cooldown.
                    if (plugin.getConfig().getLong("track-message-time") != 0) {
                        // A target in another world gets the same message as /track.
                        if (!plugin.trackLinker.get(p).getWorld().getName().equals(p.getWorld().getName())) {
                            p.sendMessage(ChatColor.RED + "this player is in a different world!");
                        }
                        else if (!plugin.cooldowntrack.contains(p)) {
                            // The name is added before the task is scheduled, so clicks during the
                            // wait fall into the spam branch. The task removes it after
                            // track-message-time seconds; for example, 5 gives 5 * 20 = 100 ticks.
                            plugin.cooldowntrack.add(p);
                            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                plugin.cooldowntrack.remove(p);
                            }, plugin.getConfig().getLong("track-message-time") * 20);
                            // The compass is pointed at the tracked player's current spot only on
                            // this click. This stored target is what the untimed branch later
                            // measures against.
                            p.setCompassTarget(plugin.trackLinker.get(p).getLocation());
                            // The int cast truncates to whole blocks, so 12.9 shows as 12.
                            // Location.distance throws IllegalArgumentException when the two
                            // locations are in different worlds, so that case is caught above.
                            int distance = (int) p.getLocation().distance(p.getCompassTarget());

                            // replaceAll treats its first argument as a regex, and %distance% has
                            // no regex metacharacters, so it is matched literally.
                            p.sendMessage(plugin.trackMessage.replaceAll("%distance%", String.valueOf(distance)));
                        }
                        else{
                            p.sendMessage(ChatColor.RED + "please don't spam this action");
                        }
                    }
                    else if (!p.getCompassTarget().getWorld().getName().equals(p.getWorld().getName())) {
                        p.sendMessage(ChatColor.RED + "this player is in a different world!");
                    }
                    else{
                        int distance = (int) p.getLocation().distance(p.getCompassTarget());
                        p.sendMessage(ChatColor.GOLD + "the distance between you and your target is: " + distance + " blocks!");
                    }
                }
            }
        }
        // In duty mode, a plain right click with the stick cycles jails and a sneaking right click
        // cycles reasons.
        if(plugin.dutypeople.contains(p)){
            // Only a stick in the main hand, and so only the main hand's event, counts here, while
            // the compass above is accepted in either hand.
            if ((e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) && e.getHand() == EquipmentSlot.HAND && p.getInventory().getItemInMainHand().getType() == Material.STICK) {
                // The cycle treats jails as stored under Jail1 through Jail<jailcount>, so
                // jailcount is the highest index reached before wrapping.
                if (!(JailFile.get().getInt("jailcount") == 0)){
                    if (!p.isSneaking()){
                        // This is a one-second lock per player name: it is added here and removed
                        // 20 ticks later, so holding the button or clicking rapidly advances at
                        // most one jail per second.
                        if (!plugin.functionalcooldown.contains(p.getName())){
                            plugin.functionalcooldown.add(p.getName());
                            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                plugin.functionalcooldown.remove(p.getName());
                            }, 20);
                            // A null entry means no jail has been picked yet, and the first click
                            // starts at 1.
                            if (plugin.switcher.get(p.getName()) != null) {
                                // The index wraps around: with jailcount 3 it goes 1, 2, 3, then
                                // back to 1.
                                if (!(plugin.switcher.get(p.getName()) == JailFile.get().getInt("jailcount"))) {
// next jail:
                                    plugin.switcher.put(p.getName(), plugin.switcher.get(p.getName()) + 1);
                                    ItemStack j = p.getInventory().getItemInMainHand();
                                    ItemMeta jm = j.getItemMeta();
                                    // The display name shows the jail name read from Jail<index>
                                    // in JailFile.
                                    jm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail" + plugin.switcher.get(p.getName())));
                                    ArrayList<String> lore = new ArrayList<>();
                                    // The reason already chosen is kept on the lore, so switching
                                    // jails does not clear it.
                                    if (plugin.reasonswitcher.get(p.getName()) != null){
                                        lore.add(ChatColor.RED + "Reason: " + ChatColor.YELLOW + ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName())));
                                    }
                                    else
                                        lore.add(ChatColor.RED + "No reason set!");
                                    // The edited meta is written back with setItemMeta so the
                                    // stick in hand actually changes.
                                    jm.setLore(lore);
                                    j.setItemMeta(jm);
                                } else {
                                    // The last jail was reached, so the index wraps back to the
                                    // first.
                                    plugin.switcher.put(p.getName(), 1);
                                    ItemStack j = p.getInventory().getItemInMainHand();
                                    ItemMeta jm = j.getItemMeta();
                                    jm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail" + plugin.switcher.get(p.getName())));
                                    ArrayList<String> lore = new ArrayList<>();
                                    if (plugin.reasonswitcher.get(p.getName()) != null){
                                        lore.add(ChatColor.RED + "Reason: " + ChatColor.YELLOW + ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName())));
                                    }
                                    else
                                        lore.add(ChatColor.RED + "No reason set!");
                                    jm.setLore(lore);
                                    j.setItemMeta(jm);
                                }
                                // Resends the inventory so the client shows the renamed stick at
                                // once.
                                p.updateInventory();
                                // The message names the jail now selected.
                                p.sendMessage(plugin.switchjailmessage.replaceAll("%JailName%", JailFile.get().getString("Jail"+plugin.switcher.get(p.getName()))));
                            } else {
                                // On first use of the stick, the index starts at jail 1.
                                plugin.switcher.put(p.getName(), 1);
                                ItemStack j = p.getInventory().getItemInMainHand();
                                ItemMeta jm = j.getItemMeta();
                                jm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail" + plugin.switcher.get(p.getName())));
                                ArrayList<String> lore = new ArrayList<>();
                                if (plugin.reasonswitcher.get(p.getName()) != null) {
                                    lore.add(ChatColor.RED + "Reason: " + ChatColor.YELLOW + ReasonsFile.get().getString("Reason" + plugin.reasonswitcher.get(p.getName())));
                                } else
                                    lore.add(ChatColor.RED + "No reason set!");
                                jm.setLore(lore);
                                j.setItemMeta(jm);
                                p.updateInventory();
                                p.sendMessage(plugin.switchjailmessage.replaceAll("%JailName%", JailFile.get().getString("Jail" + plugin.switcher.get(p.getName()))));
                            }
                        }
                    }
                    else{
                        // Sneaking cycles reasons. The cooldown is checked here, but the lock is
                        // only taken once reasons exist and a jail is chosen, so the two error
                        // messages are not rate-limited.
                        if (!plugin.functionalcooldown.contains(p.getName())){
                            // With no reasons there is nothing to cycle through.
                            if (ReasonsFile.get().getInt("reasoncount") == 0)
                                p.sendMessage(ChatColor.RED + "there are no reasons set!");
                            else if (plugin.switcher.get(p.getName()) != null){
                                plugin.functionalcooldown.add(p.getName());
                                plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                    plugin.functionalcooldown.remove(p.getName());
                                }, 20);
                                if (plugin.reasonswitcher.get(p.getName()) != null){
                                    // The reason index wraps like the jail index: with reasoncount
                                    // 2 it goes 1, 2, 1.
                                    if (!(plugin.reasonswitcher.get(p.getName()) == ReasonsFile.get().getInt("reasoncount"))){
//next reason:
                                        plugin.reasonswitcher.put(p.getName(), plugin.reasonswitcher.get(p.getName()) + 1);
                                        ItemStack s = p.getInventory().getItemInMainHand();
                                        ItemMeta sm = s.getItemMeta();
                                        // The name is rebuilt from the current jail so the stick
                                        // stays in step with switcher.
                                        sm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail"+plugin.switcher.get(p.getName())));
                                        ArrayList<String> lore = new ArrayList<>();
                                        lore.add(ChatColor.RED + "Reason : "+ ChatColor.YELLOW + ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName())));
                                        // reasonLinker stores the text the jailing code
                                        // broadcasts. The name stored under Reason<index> is
                                        // itself used as a key with DISPLAY appended. For example,
                                        // if Reason2 holds theft, the value under theftDISPLAY is
                                        // stored.
                                        plugin.reasonLinker.put(p.getName(), ReasonsFile.get().getString(ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName()))+"DISPLAY"));
                                        sm.setLore(lore);
                                        s.setItemMeta(sm);
                                    }
                                    else{
                                        // Past the last reason, the index wraps back to 1.
                                        plugin.reasonswitcher.put(p.getName(), 1);
                                        ItemStack s = p.getInventory().getItemInMainHand();
                                        ItemMeta sm = s.getItemMeta();
                                        sm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail"+plugin.switcher.get(p.getName())));
                                        ArrayList<String> lore = new ArrayList<>();
                                        lore.add(ChatColor.RED + "Reason : "+ ChatColor.YELLOW + ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName())));
                                        plugin.reasonLinker.put(p.getName(), ReasonsFile.get().getString(ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName()))+"DISPLAY"));
                                        sm.setLore(lore);
                                        s.setItemMeta(sm);
                                    }
                                }
                                else{
                                    // No reason has been chosen yet, so the first sneaking click
                                    // picks reason 1.
                                    plugin.reasonswitcher.put(p.getName(), 1);
                                    ItemStack s = p.getInventory().getItemInMainHand();
                                    ItemMeta sm = s.getItemMeta();
                                    sm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail"+plugin.switcher.get(p.getName())));
                                    ArrayList<String> lore = new ArrayList<>();
                                    lore.add(ChatColor.RED + "Reason : "+ ChatColor.YELLOW + ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName())));
                                    plugin.reasonLinker.put(p.getName(), ReasonsFile.get().getString(ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName()))+"DISPLAY"));
                                    sm.setLore(lore);
                                    s.setItemMeta(sm);
                                }
                                p.updateInventory();
                                // The message reports the reason's name, not its DISPLAY text.
                                p.sendMessage(plugin.reasonswitchmessage.replaceAll("%ReasonName%", ReasonsFile.get().getString("Reason"+plugin.reasonswitcher.get(p.getName()))));
                            }
                            else
                                p.sendMessage(ChatColor.RED + "you need to chose a jail first!");
                        }
                    }
                }
                else
                    p.sendMessage(ChatColor.RED + "there are no jails set!");
            }
        }
    }
}
