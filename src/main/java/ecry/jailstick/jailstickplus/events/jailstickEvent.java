/*
 * Turns a stick hit from an on-duty player into a jailing. The victim is teleported to the jail
 * picked in plugin.switcher, and timed tasks count down, show the remaining time and later release
 * them. Per-prisoner state is kept in plugin maps keyed by the prisoner's name, including
 * jailedppl, releaseLoc, remainingtime, jailLinker, respawnlocation, and the task handles in
 * timerTask, messageTaskHandler, MainTask and mainTask2Linker. Ordinary hits by cops, and hits by
 * jailed players on each other or on cops, are allowed or cancelled by config flags. The stick
 * cooldown in plugin.cooldown is shared with the left-click listener.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.JailFile;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitTask;

public class jailstickEvent implements Listener {

    JailStickPlus plugin;

    public jailstickEvent(JailStickPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCopInteraction(EntityDamageByEntityEvent e) {
        // Only player-on-player damage is handled here. In the later branches, cop is simply the
        // damager, even when that damager is a jailed player.
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player cop = (Player) e.getDamager();
            Player p = (Player) e.getEntity();
            if (plugin.dutypeople.contains(cop)) {
                // Every stick hit from an on-duty player ends up cancelled on each path below, so
                // the stick never deals damage.
                if (cop.getInventory().getItemInMainHand().getType() == Material.STICK) {
                    // While the cop's name is in cooldown, the hit only produces the cooldown
                    // notice.
                    if (!plugin.cooldown.contains(cop.getName())) {
                        e.setCancelled(true);
                        // With require-wanted-to-jail off, any player can be jailed; with it on,
                        // only players in plugin.wantedPlayers can.
                        if (!plugin.wantedPlayers.contains(p) && plugin.getConfig().getBoolean("require-wanted-to-jail")) {
                            e.setCancelled(true);
                            cop.sendMessage(ChatColor.RED + "this player isn't wanted");
                        }
                        else {
                            e.setCancelled(true);
                            if (plugin.switcher.get(cop.getName()) != null) {
                                // A player already in jailedppl cannot be jailed again until the
                                // second release task removes their name.
                                if (!plugin.jailedppl.contains(p.getName())) {
                                    e.setCancelled(true);
                                    // Players with Jailstick.bypass take the cancelled hit but are
                                    // not jailed, and the cop gets no message.
                                    if (!p.hasPermission("Jailstick.bypass")) {
                                        e.setCancelled(true);
                                        if (plugin.getConfig().getBoolean("make-jailed-players-invulnerable"))
                                            p.setInvulnerable(true);
                                        // When enter-in-cooldown-after-jail is set, a successful
                                        // jailing starts the stick cooldown for
                                        // stick-cooldown-time seconds; for example, 5 gives 100
                                        // ticks. The notice rules match the left-click listener.
                                        if (plugin.getConfig().getBoolean("enter-in-cooldown-after-jail") && !plugin.cooldown.contains(cop.getName())) {
                                            plugin.cooldown.add(cop.getName());
                                            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                                plugin.cooldown.remove(cop.getName());
                                                if (plugin.getConfig().getBoolean("cooldown-messages-enabled")) {
                                                    if (plugin.getConfig().getString("cooldown-messages").equalsIgnoreCase("chat")) {
                                                        cop.sendMessage(plugin.outCooldown);
                                                    } else {
                                                        cop.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(plugin.outCooldown));
                                                    }
                                                }
                                            }, plugin.getConfig().getLong("stick-cooldown-time") * 20);
                                        }
                                        plugin.wantedPlayers.remove(p);
                                        plugin.jailedppl.add(p.getName());
                                        // The spot where the player was hit is saved before the
                                        // teleport, and the release task sends them back to it.
                                        plugin.releaseLoc.put(p.getName(), p.getLocation());
                                        int jailtime = plugin.getConfig().getInt("jailtime");
                                        // switcher holds a 1-based index, and Jail<index> gives
                                        // the jail's name. That name is the prefix for the jail's
                                        // X, Y, Z and WORLD keys; for example, a jail named cells
                                        // is read from cellsX, cellsY, cellsZ and cellsWORLD.
                                        int index = plugin.switcher.get(cop.getName());
                                        String jailName = JailFile.get().getString("Jail" + index);

                                        // The coordinates are read as ints, so the jail position
                                        // is always a whole-block corner.
                                        int x = JailFile.get().getInt(jailName + "X");
                                        int y = JailFile.get().getInt(jailName + "Y");
                                        int z = JailFile.get().getInt(jailName + "Z");

                                        plugin.jailLinker.put(p.getName(), JailFile.get().getString("Jail" + index));

                                        String worldName = JailFile.get().getString(jailName + "WORLD");
                                        p.teleport(new Location(Bukkit.getServer().getWorld(worldName), x, y, z));


                                        // remainingtime starts at jailtime seconds and is lowered
                                        // once per second by the timer below.
                                        plugin.remainingtime.put(p.getName(), jailtime);
                                        plugin.respawnlocation.put(p.getName(), new Location(Bukkit.getServer().getWorld(worldName), x, y, z));
                                        plugin.getServer().broadcastMessage(plugin.jailmessage.replaceAll("%player%", p.getName()));

                                        // This task runs every 20 ticks with no initial delay. Its
                                        // first run is immediate, so with jailtime 60 the count
                                        // shows 59 from the start.
                                        BukkitTask timer = plugin.getServer().getScheduler().runTaskTimer(plugin, () -> {
                                            plugin.remainingtime.put(p.getName(), plugin.remainingtime.get(p.getName()) - 1);
                                        }, 0, 20);

                                        // The action bar is refreshed each second, and the
                                        // show-remaining-time-to-jailed-players flag is re-read on
                                        // every run.
                                        BukkitTask timerTask = plugin.getServer().getScheduler().runTaskTimer(plugin, () -> {
                                            if (plugin.getConfig().getBoolean("show-remaining-time-to-jailed-players")) {
                                                String TimerString = String.valueOf(plugin.remainingtime.get(p.getName()));
                                                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(plugin.remainingtimemessage.replaceAll("%timer%", TimerString)));
                                            }
                                        }, 0, 20);


                                        // The repeating task handles are stored by prisoner name.
                                        // The second release task also holds them directly and
                                        // cancels both.
                                        plugin.timerTask.put(p.getName(), timer);
                                        plugin.messageTaskHandler.put(p.getName(), timerTask);

                                        // After jailtime seconds, the player is returned to
                                        // releaseLoc and made vulnerable again, whether or not
                                        // make-jailed-players-invulnerable was set.
                                        BukkitTask maintask = plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                            p.teleport(plugin.releaseLoc.get(p.getName()));
                                            p.setInvulnerable(false);
                                        }, jailtime * 20);

                                        plugin.MainTask.put(p.getName(), maintask);

                                        // If the cop had a reason picked, its DISPLAY text from
                                        // reasonLinker is broadcast with & colour codes
                                        // translated. The reason is then cleared from the stick,
                                        // so each chosen reason applies to one jailing.
                                        if (plugin.reasonswitcher.get(cop.getName()) != null) {
                                            plugin.getServer().broadcastMessage(plugin.reasonMessage.replace("%reason%", ChatColor.translateAlternateColorCodes('&', plugin.reasonLinker.get(cop.getName()))));
                                            plugin.reasonswitcher.put(cop.getName(), null);
                                            plugin.reasonLinker.put(cop.getName(), null);
                                            ItemStack s = cop.getInventory().getItemInMainHand();
                                            ItemMeta sm = s.getItemMeta();
                                            sm.setDisplayName(ChatColor.GREEN + JailFile.get().getString("Jail"+plugin.switcher.get(cop.getName())));
                                            ArrayList<String> lore = new ArrayList<>();
                                            lore.add(ChatColor.RED + "No reason set!");
                                            sm.setLore(lore);
                                            s.setItemMeta(sm);
                                            cop.updateInventory();
                                        }
                                        // This task uses the same delay as the teleport task. It
                                        // broadcasts the release only if the player is online,
                                        // then removes the name from jailedppl and stops the
                                        // countdown and display timers plus any tasks held in
                                        // newMessageTaskLinker and JoinLeaveTaskLinker.
                                        BukkitTask MainTask2 = plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                                            if (p.isOnline()) {
                                                plugin.getServer().broadcastMessage(plugin.releasemessage.replaceAll("%player%", p.getName()));
                                            }
                                            plugin.jailedppl.remove(p.getName());
                                            if (plugin.newMessageTaskLinker.get(p.getName()) != null){
                                                plugin.newMessageTaskLinker.get(p.getName()).cancel();
                                            }
                                            if(plugin.JoinLeaveTaskLinker.get(p.getName()) != null) {
                                                plugin.JoinLeaveTaskLinker.get(p.getName()).cancel();
                                            }
                                            timerTask.cancel();
                                            timer.cancel();
                                        }, jailtime * 20);
                                        // Stored by prisoner name alongside the MainTask handle.
                                        plugin.mainTask2Linker.put(p.getName(), MainTask2);
                                    }
                                    e.setCancelled(true);
                                } else {
                                    cop.sendMessage(ChatColor.RED + "this player is already jailed!");
                                }
                            } else {
                                cop.sendMessage(ChatColor.RED + "you need to chose a jail first!");
                            }
                        }
                    } else {
                        e.setCancelled(true);
                        if (plugin.getConfig().getBoolean("cooldown-messages-enabled")) {
                            if (plugin.getConfig().getString("cooldown-messages").equalsIgnoreCase("chat")) {
                                cop.sendMessage(plugin.inCooldown);
                            } else {
                                cop.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(plugin.inCooldown));
                            }
                        }
                    }
                }
                else{
                    // Cop hits with anything other than a stick deal normal damage unless
                    // allow-cops-to-hit-players is false.
                    if(!(plugin.getConfig().getBoolean("allow-cops-to-hit-players"))){
                        e.setCancelled(true);
                    }
                }
            }
            else if(plugin.jailedppl.contains(cop.getName()) && plugin.jailedppl.contains(p.getName())){
                if(!(plugin.getConfig().getBoolean("allow-jailed-to-hit-each-other"))){
                    e.setCancelled(true);
                }
            }
            else if(plugin.jailedppl.contains(cop.getName()) && (plugin.dutypeople.contains(p))){
                if(!(plugin.getConfig().getBoolean("allow-jailed-to-hit-cops"))){
                    e.setCancelled(true);
                }
            }
        }
    }
}
