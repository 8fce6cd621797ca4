/*
 * Main plugin class: onEnable prepares the config and four data files, registers every listener
 * and command handler with this instance, then resumes jail sentences for online players whose
 * remaining time was saved at the last shutdown. The public collections and messages below are the
 * state shared with those handlers, which receive this object. A resumed sentence runs on
 * scheduler tasks: a per-second countdown, an action-bar display, and two delayed tasks that
 * release the player when the time runs out. onDisable restores the inventories of players on duty
 * and writes each jailed player's remaining time and release point back to the DataBase file.
 */
package ecry.jailstick.jailstickplus;

import ecry.jailstick.jailstickplus.TabCompleters.ReasonsTC;
import ecry.jailstick.jailstickplus.TabCompleters.ReleaseTC;
import ecry.jailstick.jailstickplus.TabCompleters.WantedTC;
import ecry.jailstick.jailstickplus.TabCompleters.deleteJailTC;
import ecry.jailstick.jailstickplus.commands.DutyCmd;
import ecry.jailstick.jailstickplus.commands.deletejailcmd;
import ecry.jailstick.jailstickplus.commands.jailscmds;
import ecry.jailstick.jailstickplus.commands.jhelpCMD;
import ecry.jailstick.jailstickplus.commands.policeChatCMD;
import ecry.jailstick.jailstickplus.commands.reasonsCMD;
import ecry.jailstick.jailstickplus.commands.release;
import ecry.jailstick.jailstickplus.commands.setDuty;
import ecry.jailstick.jailstickplus.commands.setJailLocation;
import ecry.jailstick.jailstickplus.commands.trackCmd;
import ecry.jailstick.jailstickplus.commands.trackstop;
import ecry.jailstick.jailstickplus.commands.wanted;
import ecry.jailstick.jailstickplus.commands.wantedlistgui;
import ecry.jailstick.jailstickplus.events.RightClickUtils;
import ecry.jailstick.jailstickplus.events.dropItemEvent;
import ecry.jailstick.jailstickplus.events.hitCoolDown;
import ecry.jailstick.jailstickplus.events.jailstickEvent;
import ecry.jailstick.jailstickplus.events.joinEvent;
import ecry.jailstick.jailstickplus.events.onCopDie;
import ecry.jailstick.jailstickplus.events.onJailedCommand;
import ecry.jailstick.jailstickplus.events.onQuitDuty;
import ecry.jailstick.jailstickplus.events.playerClickEvent;
import ecry.jailstick.jailstickplus.events.playerKickedEvent;
import ecry.jailstick.jailstickplus.events.playerPickUp;
import ecry.jailstick.jailstickplus.events.policeChat;
import ecry.jailstick.jailstickplus.events.respawn;
import ecry.jailstick.jailstickplus.files.DataBase;
import ecry.jailstick.jailstickplus.files.InventoryFile;
import ecry.jailstick.jailstickplus.files.JailFile;
import ecry.jailstick.jailstickplus.files.ReasonsFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class JailStickPlus extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // With copyDefaults on, defaults bundled in the plugin's config resource are merged into
        // the in-memory config for keys the file lacks.
        getConfig().options().copyDefaults(true);
        InventoryFile.setup();
        // Each file gets a counter default set to 0, and copyDefaults makes the following save
        // write that key only when the file lacks it, so an existing count is kept.
        InventoryFile.get().addDefault("dutypresence", 0);
        InventoryFile.get().options().copyDefaults(true);
        InventoryFile.save();
        ReasonsFile.setup();
        ReasonsFile.get().addDefault("reasoncount", 0);
        ReasonsFile.get().options().copyDefaults(true);
        ReasonsFile.save();
        JailFile.setup();
        JailFile.get().addDefault("jailcount", 0);
        JailFile.get().options().copyDefaults(true);
        JailFile.save();
        DataBase.setup();
        DataBase.get().options().copyDefaults(true);
        DataBase.save();
        getServer().getPluginManager().registerEvents(new respawn(this), this);
        getServer().getPluginManager().registerEvents(new playerKickedEvent(this), this);
        getServer().getPluginManager().registerEvents(new onCopDie(this), this);
        getServer().getPluginManager().registerEvents(new onQuitDuty(this), this);
        getServer().getPluginManager().registerEvents(new hitCoolDown(this), this);
        getServer().getPluginManager().registerEvents(new onJailedCommand(this), this);
        getServer().getPluginManager().registerEvents(new dropItemEvent(this), this);
        getServer().getPluginManager().registerEvents(new playerPickUp(this), this);
        getServer().getPluginManager().registerEvents(new jailstickEvent(this), this);
        getServer().getPluginManager().registerEvents(new playerClickEvent(this), this);
        getServer().getPluginManager().registerEvents(new RightClickUtils(this), this);
        getServer().getPluginManager().registerEvents(new joinEvent(this), this);
        getServer().getPluginManager().registerEvents(new policeChat(this), this);
        // getCommand returns null for a name not declared in the plugin descriptor, so every
        // command named here must be declared there or enabling fails with a NullPointerException.
        getCommand("pchat").setExecutor(new policeChatCMD(this));
        Objects.requireNonNull(getCommand("track")).setExecutor(new trackCmd(this));
        Objects.requireNonNull(getCommand("reason")).setExecutor(new reasonsCMD(this));
        getCommand("reason").setTabCompleter(new ReasonsTC());
        Objects.requireNonNull(getCommand("jails")).setExecutor(new jailscmds(this));
        Objects.requireNonNull(getCommand("release")).setExecutor(new release(this));
        getCommand("release").setTabCompleter(new ReleaseTC());
        Objects.requireNonNull(getCommand("setjail")).setExecutor(new setJailLocation(this));
        Objects.requireNonNull(getCommand("duty")).setExecutor(new DutyCmd(this));
        Objects.requireNonNull(getCommand("wantedlist")).setExecutor(new wantedlistgui(this));
        Objects.requireNonNull(getCommand("wanted")).setExecutor(new wanted(this));
        getCommand("wanted").setTabCompleter(new WantedTC());
        Objects.requireNonNull(getCommand("setduty")).setExecutor(new setDuty(this));
        Objects.requireNonNull(getCommand("deljail")).setExecutor(new deletejailcmd(this));
        getCommand("deljail").setTabCompleter(new deleteJailTC());
        getCommand("jhelp").setExecutor(new jhelpCMD());
        getCommand("trackstop").setExecutor(new trackstop(this));
        // Only players online at enable time are restored here; a stored entry is cleared after it
        // is used, so each sentence is resumed at most once.
        for (Player p : Bukkit.getOnlinePlayers()) {
            // A top-level key equal to the player's UUID holds the seconds left in the sentence
            // and marks the player as jailed when the server last stopped.
            if (DataBase.get().get(p.getUniqueId().toString()) != null) {
                int jailTime = DataBase.get().getInt(p.getUniqueId().toString());
                // A jailed player is dropped from the wanted list so they no longer appear in the
                // wanted GUIs.
                wantedPlayers.remove(p);
                jailedppl.add(p.getName());
                // The release point is stored as whole block coordinates plus a world name,
                // matching the getBlockX/Y/Z values onDisable writes.
                int releaseX = DataBase.get().getInt(p.getUniqueId().toString() + "X");
                int releaseY = DataBase.get().getInt(p.getUniqueId().toString() + "Y");
                int releaseZ = DataBase.get().getInt(p.getUniqueId().toString() + "Z");
                String Releaseworld = DataBase.get().getString(p.getUniqueId().toString() + "WORLD");
                releaseLoc.put(p.getName(), new Location(getServer().getWorld(Releaseworld), releaseX, releaseY, releaseZ));
                // The saved jail name is the prefix for that jail's coordinate and world keys in
                // JailFile, such as the name followed by "X".
                String jailName = DataBase.get().getString(p.getUniqueId().toString() + "JAIL");
                int x = JailFile.get().getInt(jailName + "X");
                int y = JailFile.get().getInt(jailName + "Y");
                int z = JailFile.get().getInt(jailName + "Z");
                jailLinker.put(p.getName(), DataBase.get().getString(p.getUniqueId().toString() + "JAIL"));
                String worldName = JailFile.get().getString(jailName + "WORLD");
                // The player is moved back into the jail immediately, and the same location is
                // kept in respawnlocation under their name.
                p.teleport(new Location(Bukkit.getServer().getWorld(worldName), x, y, z));
                remainingtime.put(p.getName(), DataBase.get().getInt(p.getUniqueId().toString()));
                respawnlocation.put(p.getName(), new Location(Bukkit.getServer().getWorld(worldName), x, y, z));
                // Runs every 20 ticks, about once a second, starting on the next tick, and lowers
                // the stored seconds by one; with 90 seconds saved, the action bar shows 89, then
                // 88, and so on.
                BukkitTask timer = getServer().getScheduler().runTaskTimer(this, () -> remainingtime.put(p.getName(), remainingtime.get(p.getName()) - 1), 0L, 20L);
                BukkitTask timerMessage = getServer().getScheduler().runTaskTimer(this, () -> {
                    // The config flag is read on each run, so the action-bar display follows its
                    // current value rather than its value at enable time.
                    if (getConfig().getBoolean("show-remaining-time-to-jailed-players")) {
                        String TimerString = String.valueOf(remainingtime.get(p.getName()));
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(remainingtimemessage.replaceAll("%timer%", TimerString)));
                    }

                }, 0L, 20L);
                // Both repeating tasks are stored under the player's name so other code can find
                // and cancel them.
                timerTask.put(p.getName(), timer);
                messageTaskHandler.put(p.getName(), timerMessage);
                // The delay is in ticks, so seconds are multiplied by 20; 90 saved seconds gives
                // 1800 ticks. This task moves the player to the release point and clears
                // invulnerability.
                BukkitTask maintask = getServer().getScheduler().runTaskLater(this, () -> {
                    p.teleport(releaseLoc.get(p.getName()));
                    p.setInvulnerable(false);
                }, jailTime * 20);
                MainTask.put(p.getName(), maintask);
                // A second task with the same delay does the bookkeeping of release: it announces
                // the release only when the player is still online, removes them from jailedppl,
                // and cancels the linked message tasks, if any, and both repeating timers, which
                // would otherwise keep counting below zero.
                BukkitTask mainTask2 = getServer().getScheduler().runTaskLater(this, () -> {
                    if (p.isOnline()) {
                        getServer().broadcastMessage(releasemessage.replaceAll("%player%", p.getName()));
                    }
                    jailedppl.remove(p.getName());
                    if (newMessageTaskLinker.get(p.getName()) != null) {
                        newMessageTaskLinker.get(p.getName()).cancel();
                    }
                    if (JoinLeaveTaskLinker.get(p.getName()) != null) {
                        JoinLeaveTaskLinker.get(p.getName()).cancel();
                    }
                    timerMessage.cancel();
                    timer.cancel();
                }, jailTime * 20);
                // The saved entries are cleared and saved right away, because the live state is
                // now held in memory; onDisable writes them again if the player is still jailed at
                // shutdown.
                String UUID = p.getUniqueId().toString();
                DataBase.get().set(UUID, null);
                DataBase.get().set(UUID + "JAIL", null );
                DataBase.get().set(UUID + "X", null);
                DataBase.get().set(UUID + "Y", null);
                DataBase.get().set(UUID + "Z", null);
                DataBase.get().set(UUID + "WORLD", null);
                DataBase.save();
                // Storing the release task by name lets other code cancel it when a sentence ends
                // early.
                mainTask2Linker.put(p.getName(), mainTask2);

            }
        }
    }


    @Override
    public void onDisable() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Duty players have their gear removed and the inventory and armor saved under their
            // name put back, so they do not keep the duty equipment across a restart.
            if (dutypeople.contains(p)) {
                p.getInventory().clear();
                // Armor is cleared first, then replaced with the saved armor and main contents
                // taken from the maps by name.
                p.getInventory().setArmorContents(null);
                p.getInventory().setArmorContents(armor.get(p.getName()));
                p.getInventory().setContents(invcontents.get(p.getName()));
                dutypeople.remove(p);
            }
        }
        // jailedppl holds names, so the player's name is used as a key whose string value is their
        // UUID; jailed players without that name entry are not written back and their sentence is
        // not resumed on the next enable.
        for (String s : jailedppl) {
            if(DataBase.get().getString(s) != null) {
                String UUID = DataBase.get().getString(s);
                // Stores the seconds left under the UUID key along with the jail name and the
                // release point, the exact layout that onEnable reads back.
                DataBase.get().set(UUID, remainingtime.get(s));
                DataBase.get().set(UUID + "JAIL", jailLinker.get(s));
                DataBase.get().set(UUID + "X", releaseLoc.get(s).getBlockX());
                DataBase.get().set(UUID + "Y", releaseLoc.get(s).getBlockY());
                DataBase.get().set(UUID + "Z", releaseLoc.get(s).getBlockZ());
                DataBase.get().set(UUID + "WORLD", releaseLoc.get(s).getWorld().getName());
            }
        }
        // One save after the loop writes all entries at once.
        DataBase.save();
        // Only some collections are cleared here; the others are discarded with the plugin
        // instance.
        cooldown.clear();
        wantedPlayers.clear();
        armor.clear();
        jailedppl.clear();
        trackingppl.clear();
        cooldowntrack.clear();
    }
    /**
     * Player names whose jail-stick hit is on cooldown, going by the cooldown messages and
     * hitCoolDown; it is cleared on disable.
     */
    public ArrayList<String> cooldown = new ArrayList<>();
    /**
     * Players currently wanted; both wanted GUIs list only online players found here.
     */
    public ArrayList<Player> wantedPlayers = new ArrayList<>();
    /**
     * Players on duty, held as Player objects; onDisable restores the inventories of those still
     * online.
     */
    public ArrayList<Player> dutypeople = new ArrayList<>();
    /**
     * Inventory contents and armor saved by player name, put back by onDisable for players on
     * duty.
     */
    public HashMap<String, ItemStack[]> invcontents = new HashMap<>();
    public HashMap<String, ItemStack[]> armor = new HashMap<>();
    public ArrayList<String> chattingCops = new ArrayList<>();
    /**
     * Player name to the name of the jail holding them, persisted by onDisable as the "JAIL"
     * entry.
     */
    public HashMap<String, String> jailLinker = new HashMap<>();
    /**
     * Names of players serving a sentence; onEnable adds restored players and their release task
     * removes them.
     */
    public ArrayList<String> jailedppl = new ArrayList<>();
    public ArrayList<Player> trackingppl = new ArrayList<>();
    public ArrayList<Player> settingDutyPeople = new ArrayList<>();
    public ArrayList<Player> cooldowntrack = new ArrayList<>();
    /**
     * Scheduler tasks indexed by player name so a sentence's countdown, display and release tasks
     * can be found and cancelled by name.
     */
    public HashMap<String, BukkitTask> MainTask = new HashMap<>();
    public HashMap<String, BukkitTask> timerTask = new HashMap<>();
    public HashMap<String, Location> respawnlocation = new HashMap<>();
    public HashMap<String, Integer> switcher = new HashMap<>();
    public ArrayList<String> functionalcooldown = new ArrayList<>();
    public ArrayList<Player> deletingJail = new ArrayList<>();
    public HashMap<String, BukkitTask> dutyTaskLinker = new HashMap<>();
    public ArrayList<Player> deleteReason = new ArrayList<>();
    /**
     * Seconds left in each sentence, lowered once a second by the countdown timer and written out
     * by onDisable.
     */
    public HashMap<String, Integer> remainingtime = new HashMap<>();
    public HashMap<String, BukkitTask> messageTaskHandler = new HashMap<>();
    public HashMap<String, BukkitTask> mainTask2Linker = new HashMap<>();
    public HashMap<Player, Player> trackLinker = new HashMap<>();
    public HashMap<String, Integer> x = new HashMap<>();
    public HashMap<String, Integer> y = new HashMap<>();
    public HashMap<String, Integer> z = new HashMap<>();
    /**
     * Where each jailed player is sent on release, keyed by name.
     */
    public HashMap<String, Location> releaseLoc = new HashMap<>();
    public HashMap<String, String> worldDeleterTool = new HashMap<>();
    public HashMap<Integer, String> JailsToRecreate = new HashMap<>();
    public HashMap<Integer, String> reasonBuilderMap = new HashMap<>();
    public HashMap<Integer, String> reasonStringMap = new HashMap<>();
    public HashMap<String, Integer> reasonswitcher = new HashMap<>();
    public HashMap<String, String> reasonLinker = new HashMap<>();
    /**
     * Extra tasks tied to a player name that the release task cancels when they are present.
     */
    public HashMap<String, BukkitTask> JoinLeaveTaskLinker = new HashMap<>();
    public HashMap<String, BukkitTask> newMessageTaskLinker = new HashMap<>();
    /**
     * Field initializers run in textual order when the plugin object is constructed, before
     * onEnable, so prefix must come first for the messages below that substitute %prefix%; a key
     * missing from the config throws a NullPointerException, and later config changes do not
     * update these strings.
     */
    public String prefix = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("prefix")));
    public String inCooldown = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("in-cooldown-message"))).replaceAll("%prefix%", prefix);
    public String outCooldown = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("out-of-cooldown-message"))).replaceAll("%prefix%", prefix);
    /**
     * Unlike the others, this message keeps any %prefix% placeholder unreplaced.
     */
    public String dutyAlertMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("alert-duty-message"));
    /**
     * Here %prefix% is replaced before the & color codes are translated, so color codes inside the
     * prefix text are translated too.
     */
    public String reasonMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("reason-message").replaceAll("%prefix%", prefix));
    public String nopermissions = ChatColor.translateAlternateColorCodes('&',getConfig().getString("no-permission-message").replaceAll("%prefix%", prefix));
    public String remainingtimemessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("remaining-time-message").replaceAll("%prefix%", prefix)));
    public String setjailMessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("setjail-message").replaceAll("%prefix%", prefix)));
    public String trackMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("track-message")).replaceAll("%prefix%", prefix);
    public String alreadyTrackMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("already-tracking-message")).replaceAll("%prefix%", prefix);
    public String stoppedTrackMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("stopped-tracking-message")).replaceAll("%prefix%", prefix);
    public String switchjailmessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("jail-switch-message").replaceAll("%prefix%", prefix)));
    public String jailmessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("jail-message").replaceAll("%prefix%", prefix)));
    public String ondutymessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("duty-on-message").replaceAll("%prefix%", prefix)));
    public String offdutymessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("duty-off-message").replaceAll("%prefix%", prefix)));
    public String releasemessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("release-message").replaceAll("%prefix%", prefix)));
    public String jailedcmd = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("jailed-command-message").replaceAll("%prefix%", prefix)));
    public String jailedblock = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("jailed-destroyblock-message").replaceAll("%prefix%", prefix)));
    public String reasonswitchmessage = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("reason-switch-message").replaceAll("%prefix%", prefix)));
    /**
     * Color codes are translated once here; placeholders other than %prefix% are left for the code
     * that formats each message.
     */
    public String policeChatFormat = ChatColor.translateAlternateColorCodes('&', getConfig().getString("police-chat-format").replaceAll("%prefix%", prefix));

    /**
     * The inventory has 54 slots, with the first used by the paper hint; allowing fewer than 54
     * online players caps the wanted entries at 53, so at most 53 compasses plus the paper fit, 54
     * items in all.
     */
    public void oneTwelveheads(Player player) {
        if (getServer().getOnlinePlayers().size() < 54) {
            Inventory wgui = Bukkit.createInventory(player, 54, ChatColor.RED + "wanted players");
            ItemStack paper = new ItemStack(Material.PAPER);
            ItemMeta pm = paper.getItemMeta();
            Objects.requireNonNull(pm).setDisplayName(ChatColor.BLUE + "Click on a compass to track a player!");
            paper.setItemMeta(pm);
            wgui.addItem(paper);
            ArrayList<Player> playerlist = new ArrayList<>(getServer().getOnlinePlayers());
            // A copy of the online list is iterated, and a compass named after each wanted player
            // is added to the next free slot.
            for (Player pl : playerlist) {
                if (wantedPlayers.contains(pl)) {
                    ItemStack compass = new ItemStack(Material.COMPASS);
                    ItemMeta cm = compass.getItemMeta();
                    // The player's name is the compass's display name, which is the only link
                    // between the item and the player it stands for.
                    Objects.requireNonNull(cm).setDisplayName(pl.getName());
                    compass.setItemMeta(cm);
                    wgui.addItem(compass);
                }
            }
            player.openInventory(wgui);
        }
        else {
            // With 54 or more players online the GUI is not built at all, even if few are wanted,
            // and the player is pointed to the track command.
            player.sendMessage(ChatColor.RED + "Too many players to create a GUI!");
            player.sendMessage(ChatColor.RED + "Use /track [Player] instead!");
        }
    }
    /**
     * Same layout and 54-player limit as the compass version, but each wanted player is shown as a
     * player head owned by them and named after them, under a different inventory title.
     */
    public void oneSixteenheads(Player player) {
        if (getServer().getOnlinePlayers().size() < 54) {
            Inventory wantedgui = Bukkit.createInventory(player, 54, ChatColor.BLUE + "wanted players list");
            ItemStack paper = new ItemStack(Material.PAPER);
            ItemMeta pm = paper.getItemMeta();
            Objects.requireNonNull(pm).setDisplayName(ChatColor.BLUE + "Click a player's head to track them!");
            paper.setItemMeta(pm);
            wantedgui.addItem(paper);
            ArrayList<Player> playerlist = new ArrayList<>(getServer().getOnlinePlayers());
            for (Player value : playerlist) {
                if (wantedPlayers.contains(value)) {
                    ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1);
                    // The cast relies on a PLAYER_HEAD item carrying SkullMeta.
                    SkullMeta sm = (SkullMeta) skull.getItemMeta();
                    Objects.requireNonNull(sm).setOwningPlayer(value);
                    sm.setDisplayName(value.getName());
                    skull.setItemMeta(sm);
                    wantedgui.addItem(skull);
                }
            }
            player.openInventory(wantedgui);
        }
        else {
            player.sendMessage(ChatColor.RED + "Too many players to create a GUI!");
            player.sendMessage(ChatColor.RED + "Use /track [Player] instead!");
        }
    }
    /**
     * Prints usage for the reason command, then a worked example: the jail message followed by the
     * reason message with %reason% replaced by the sample text after its & color codes are
     * translated.
     */
    public void playermessagereason(Player p) {
        p.sendMessage(ChatColor.RED + "Command usages:");
        p.sendMessage(ChatColor.AQUA + "/reason add [reason name] [reason] " + ChatColor.GREEN + "-to add a reason to the reason list");
        p.sendMessage(ChatColor.AQUA + "/reason remove [reason name]" + ChatColor.GREEN + "to remove a reason from the reason list");
        p.sendMessage(ChatColor.RED + "EXAMPLE:" + ChatColor.BLUE + "if you execute:" + ChatColor.YELLOW + "/reason add murder &aPlayer Murder. &9Bail 500!");
        p.sendMessage(ChatColor.GOLD + "When the player will be jailed (and you have chosen the murder reason) there will be shown:");
        p.sendMessage(jailmessage);
        // The sample reason is translated the same way added reasons are shown, so the preview
        // matches what players would see in the jail message.
        String reasonex = ChatColor.translateAlternateColorCodes('&', "&aPlayer Murder. &9Bail 500!");
        p.sendMessage(reasonMessage.replaceAll("%reason%", reasonex));
    }
}
