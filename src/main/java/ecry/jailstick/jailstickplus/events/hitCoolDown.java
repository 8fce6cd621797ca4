/*
 * Reacts to left clicks. For an on-duty player holding a stick, a normal swing starts the stick
 * cooldown and a sneaking swing clears the chosen reason; for a jailed player, clicks on blocks
 * may be blocked. The cooldown lives in the shared plugin.cooldown name set, which the jailing
 * listener checks before a stick hit can jail anyone. So a swing at air or a block also uses up
 * the cooldown. The reason state lives in plugin.reasonswitcher and plugin.reasonLinker, which are
 * shared with the right-click handler and the jailing code.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.JailFile;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class hitCoolDown implements Listener {
    JailStickPlus plugin;

    public hitCoolDown(JailStickPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerCooldown(PlayerInteractEvent e) {
        // Duty players are tested first, so the jailed branch below only runs for players who are
        // not on duty.
        if (plugin.dutypeople.contains(e.getPlayer())) {
            Player cop = e.getPlayer();
            if (cop.getInventory().getItemInMainHand().getType() == Material.STICK) {
                if (!e.getPlayer().isSneaking()) {
                    // A stick-cooldown-time of 0 turns the swing cooldown off entirely.
                    if (!(plugin.getConfig().getLong("stick-cooldown-time") == 0)) {
                        if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
                            // A running cooldown is not restarted, so the first swing fixes the
                            // end time; for example, a value of 3 frees the name 60 ticks later.
                            if (!plugin.cooldown.contains(cop.getName())) {
                                plugin.cooldown.add(cop.getName());
                                plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                    plugin.cooldown.remove(cop.getName());
                                    // The notice goes to chat when cooldown-messages is "chat"
                                    // (any case), and to the action bar for any other value.
                                    if (plugin.getConfig().getBoolean("cooldown-messages-enabled")) {
                                        if (plugin.getConfig().getString("cooldown-messages").equalsIgnoreCase("chat")) {
                                            cop.sendMessage(plugin.outCooldown);
                                        } else {
                                            cop.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(plugin.outCooldown));
                                        }
                                    }
                                }, plugin.getConfig().getLong("stick-cooldown-time") * 20);
                            }
                        }
                    }
                }
                else {
                    // With shift-left-click-to-clear-the-reason on, a sneaking left click with the
                    // stick clears the reason; this path never touches the cooldown.
                    if (e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR){
                        if(plugin.getConfig().getBoolean("shift-left-click-to-clear-the-reason")){
                            if (plugin.switcher.get(cop.getName()) != null){
                                if (plugin.reasonswitcher.get(cop.getName()) != null){
                                    // Putting null keeps the key in the map. The other handlers
                                    // treat that the same as no reason, because they test get() !=
                                    // null.
                                    plugin.reasonswitcher.put(cop.getName(), null);
                                    ItemStack s = cop.getInventory().getItemInMainHand();
                                    ItemMeta sm = s.getItemMeta();
                                    // The name is rebuilt from the current jail and the lore is
                                    // reset to the no-reason text, matching what the right-click
                                    // handler shows before a reason is picked.
                                    sm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail"+plugin.switcher.get(cop.getName())));
                                    ArrayList<String> lore = new ArrayList<>();
                                    lore.add(ChatColor.RED + "No reason set!");
                                    // The stored display text is cleared too, so a later jailing
                                    // has no reason to broadcast.
                                    plugin.reasonLinker.put(cop.getName(), null);
                                    sm.setLore(lore);
                                    s.setItemMeta(sm);
                                    cop.updateInventory();
                                    cop.sendMessage(ChatColor.GREEN + "Reason set to null successfully!");
                                }
                                else{
                                    cop.sendMessage(ChatColor.RED + "Your reason is already set to null");
                                }
                            }
                            else{
                                cop.sendMessage(ChatColor.RED + "You can't set your reason to null because you haven't chosen a jail yet!");
                            }
                        }
                    }
                }
            }
        }
        else if (plugin.jailedppl.contains(e.getPlayer().getName())) {
            Player p = e.getPlayer();
            if (!(plugin.getConfig().getBoolean("allow-jailed-to-break-blocks"))) {
                // Only LEFT_CLICK_BLOCK is cancelled, so clicks in the air pass. The message goes
                // to the jailed player, with their own name filled into %player%.
                if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
                    e.setCancelled(true);
                    p.sendMessage(plugin.jailedblock.replaceAll("%player%", p.getName()));
                }
            }
        }
    }
}
