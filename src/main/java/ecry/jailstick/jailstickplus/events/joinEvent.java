/*
 * Restores jail state when a player joins, using two sources: the in-memory jailedppl name set and
 * a sentence saved in DataBase under the player's UUID. For a listed name, it starts a per-second
 * action-bar message and a delayed release teleport. For a saved sentence, it rebuilds the release
 * and jail points, moves the player into the jail, and starts a per-second countdown. It also
 * schedules the release, then deletes the saved keys. Each task handle is stored in a plugin map
 * keyed by name, so the quit, kick and release code can cancel it.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.DataBase;
import ecry.jailstick.jailstickplus.files.JailFile;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitTask;

public class joinEvent implements Listener {
    JailStickPlus plugin;
    public joinEvent(JailStickPlus plugin){
        this.plugin=plugin;
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p=e.getPlayer();
        // This branch starts no task that lowers remainingtime, so each second the action bar
        // shows whatever value is stored for the name.
        if(plugin.jailedppl.contains(e.getPlayer().getName())){
            if(plugin.getConfig().getBoolean("make-jailed-players-invulnerable")){
                if(!(p.isInvulnerable())){
                    p.setInvulnerable(true);
                }
            }
            // A period of 20 ticks is one second at the normal 20 ticks per second, and a delay of
            // 0 sends the first message on this tick.
            BukkitTask newmessagetask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
                if(plugin.getConfig().getBoolean("show-remaining-time-to-jailed-players")){
                    // remainingtime must hold an entry for this name for as long as the task runs,
                    // because toString is called on the looked-up value.
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(plugin.remainingtimemessage.replaceAll("%timer%",plugin.remainingtime.get(p.getName()).toString())));
                }
            },0,20);

            // The delay is the remaining seconds times 20 ticks, so 30 seconds gives 600 ticks;
            // the isOnline check skips the release if the player has left.
            BukkitTask joinLeave =Bukkit.getScheduler().runTaskLater(plugin, () -> {
                if(p.isOnline()){
                    p.setInvulnerable(false);
                    p.teleport(plugin.releaseLoc.get(p.getName()));
                }
            }, plugin.remainingtime.get(p.getName()) * 20);
            plugin.JoinLeaveTaskLinker.put(p.getName(), joinLeave);
            plugin.newMessageTaskLinker.put(p.getName(),newmessagetask);
        }
        // A value under the bare UUID key marks a saved sentence and holds its remaining seconds;
        // related values use the UUID plus the suffixes X, Y, Z, WORLD and JAIL.
        if(DataBase.get().get(p.getUniqueId().toString()) != null){
            int jailTime = DataBase.get().getInt(p.getUniqueId().toString());
            plugin.wantedPlayers.remove(p);
            plugin.jailedppl.add(p.getName());
            int releaseX = DataBase.get().getInt(p.getUniqueId().toString() + "X");
            int releaseY = DataBase.get().getInt(p.getUniqueId().toString() + "Y");
            int releaseZ = DataBase.get().getInt(p.getUniqueId().toString() + "Z");
            String Releaseworld = DataBase.get().getString(p.getUniqueId().toString() + "WORLD");
            // Coordinates are stored as ints, so stored values of 10, 64 and -5 give a release
            // point at the block corner 10.0, 64.0, -5.0.
            plugin.releaseLoc.put(p.getName(), new Location(plugin.getServer().getWorld(Releaseworld), releaseX, releaseY, releaseZ));
            String jailName = DataBase.get().getString(p.getUniqueId().toString() + "JAIL");
            // Jail coordinates come from JailFile, keyed by the jail name plus the same axis
            // suffixes.
            int x = JailFile.get().getInt(jailName+"X");
            int y = JailFile.get().getInt(jailName+"Y");
            int z = JailFile.get().getInt(jailName+"Z");
            plugin.jailLinker.put(p.getName(),DataBase.get().getString(p.getUniqueId().toString() + "JAIL"));
            String worldName = JailFile.get().getString(jailName+"WORLD");
            p.teleport(new Location(Bukkit.getServer().getWorld(worldName),x,y,z));
            plugin.remainingtime.put(p.getName(),DataBase.get().getInt(p.getUniqueId().toString()));
            // The jail point is also stored as the respawn location, which the respawn listener
            // uses for jailed players.
            plugin.respawnlocation.put(p.getName(),new Location(Bukkit.getServer().getWorld(worldName),x,y,z));

            // Lowers the stored remaining seconds by one each second; the action-bar task below
            // reads this value.
            BukkitTask timer = plugin.getServer().getScheduler().runTaskTimer(plugin, () -> plugin.remainingtime.put(p.getName(),plugin.remainingtime.get(p.getName())-1),0,20);

            BukkitTask timerMessage = plugin.getServer().getScheduler().runTaskTimer(plugin,()->{
                if(plugin.getConfig().getBoolean("show-remaining-time-to-jailed-players")){
                    String TimerString = plugin.remainingtime.get(p.getName()) + "";
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR,new TextComponent(plugin.remainingtimemessage.replaceAll("%timer%",TimerString)));
                }
            },0,20);

            plugin.timerTask.put(p.getName(),timer);
            plugin.messageTaskHandler.put(p.getName(), timerMessage);

            // This teleport has no online check; the handle goes into MainTask so that quitting
            // can cancel it.
            BukkitTask maintask = plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                p.teleport(plugin.releaseLoc.get(p.getName()));
                p.setInvulnerable(false);
            }, jailTime * 20);
            plugin.MainTask.put(p.getName(),maintask);

            // Runs on the same tick as maintask: it broadcasts only if the player is online, drops
            // the name from jailedppl, and cancels the countdown tasks from both branches.
            BukkitTask mainTask2 = plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                if(p.isOnline()){
                    plugin.getServer().broadcastMessage(plugin.releasemessage.replaceAll("%player%",p.getName()));
                }
                plugin.jailedppl.remove(p.getName());
                if(plugin.newMessageTaskLinker.get(p.getName()) != null){
                    plugin.newMessageTaskLinker.get(p.getName()).cancel();
                }
                if(plugin.JoinLeaveTaskLinker.get(p.getName()) != null){
                    plugin.JoinLeaveTaskLinker.get(p.getName()).cancel();
                }
                timerMessage.cancel();
                timer.cancel();
            }, jailTime * 20);

            // The saved keys are cleared and saved right after they are loaded into memory, so a
            // later join does not restore this sentence from DataBase again.
            String UUID = p.getUniqueId().toString();
            DataBase.get().set(UUID, null);
            DataBase.get().set(UUID + "JAIL", null);
            DataBase.get().set(UUID + "X",null);
            DataBase.get().set(UUID + "Y",null);
            DataBase.get().set(UUID + "Z",null);
            DataBase.get().set(UUID + "WORLD",null);
            DataBase.save();
            plugin.mainTask2Linker.put(p.getName(), mainTask2);

        }

        // Records a name-to-UUID entry once per name; it is set after the save above, so it is
        // written at the next DataBase.save.
        if(DataBase.get().get(p.getName()) == null){
            DataBase.get().set(p.getName(),p.getUniqueId().toString());
        }



    }



}
