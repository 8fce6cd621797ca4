/*
 * Handles /release for senders who are players with the Jailstick.police permission. It frees
 * either one jailed player named in the first argument, or everyone in plugin.jailedppl when the
 * argument is "all" and enable-release-all is on in the config. Freeing a player removes their
 * name from jailedppl and cancels each task stored under that name in six maps. If the player is
 * online, it also sends them to their stored release location, clears invulnerability when the
 * config asks for it, and drops them from wantedPlayers. Console senders get no reply.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class release implements CommandExecutor {
	JailStickPlus plugin;

	public release(JailStickPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			if (sender.hasPermission("Jailstick.police")) {
				if (args.length > 0) {
					if (args[0] != null) {
						String p = args[0];
					
						// "all" is tested first, but only counts when enable-release-all is true;
						// otherwise "all" falls through and is looked up as an ordinary player
						// name.
						if ((args[0].equalsIgnoreCase("all") && plugin.getConfig().getBoolean("enable-release-all"))) {
							// iterate over a copy since entries are removed inside the loop
							for (String pl : new ArrayList<>(plugin.jailedppl)) {
								plugin.jailedppl.remove(pl);

								// Each map is checked for null because a player may have no task
								// of that kind, and get returns null for a missing key.
								if (plugin.mainTask2Linker.get(pl) != null) {
									plugin.mainTask2Linker.get(pl).cancel();
								}
								if (plugin.messageTaskHandler.get(pl) != null) {
									plugin.messageTaskHandler.get(pl).cancel();
								}
								if (plugin.MainTask.get(pl) != null) {
									plugin.MainTask.get(pl).cancel();
								}
								if (plugin.timerTask.get(pl) != null) {
									plugin.timerTask.get(pl).cancel();
								}
								if (plugin.newMessageTaskLinker.get(pl) != null) {
									plugin.newMessageTaskLinker.get(pl).cancel();
								}

								if (plugin.JoinLeaveTaskLinker.get(pl) != null) {
									plugin.JoinLeaveTaskLinker.get(pl).cancel();
								}

								// getPlayerExact returns null for offline players, so an offline
								// jailed player is only removed from the list and has their tasks
								// cancelled; no teleport happens.
								Player target = Bukkit.getPlayerExact(pl);
								if (target instanceof Player) {
									// releaseLoc is keyed by player name, the same key used for
									// jailedppl and the task maps.
									target.teleport(plugin.releaseLoc.get(pl));

									if (plugin.getConfig()
											.getBoolean("make-jailed-players-invulnerable") == true) {
										// Invulnerability is only cleared when
										// make-jailed-players-invulnerable is on; otherwise the
										// player's flag is left untouched.
										target.setInvulnerable(false);
									}
									// wantedPlayers holds Player objects rather than names, so it
									// can only be updated while the player is online.
									plugin.wantedPlayers.remove(target);

								}

							}
							sender.sendMessage(ChatColor.GREEN+ "released everyone");
							
							
						}// release all
						else if (plugin.jailedppl.contains(args[0])) {
							// jailedppl is a collection of strings, so the match is
							// case-sensitive: the typed name must equal the stored name exactly.
							plugin.jailedppl.remove(p);

							if (plugin.mainTask2Linker.get(p) != null) {
								plugin.mainTask2Linker.get(p).cancel();
							}
							if (plugin.messageTaskHandler.get(p) != null) {
								plugin.messageTaskHandler.get(p).cancel();
							}
							if (plugin.MainTask.get(p) != null) {
								plugin.MainTask.get(p).cancel();
							}
							if (plugin.timerTask.get(p) != null) {
								plugin.timerTask.get(p).cancel();
							}
							if (plugin.newMessageTaskLinker.get(p) != null) {
								plugin.newMessageTaskLinker.get(p).cancel();
							}

							if (plugin.JoinLeaveTaskLinker.get(p) != null) {
								plugin.JoinLeaveTaskLinker.get(p).cancel();
							}

							Player target = Bukkit.getPlayerExact(p);
							if (target instanceof Player) {
								target.teleport(plugin.releaseLoc.get(p));

								if (plugin.getConfig().getBoolean("make-jailed-players-invulnerable") == true) {
									target.setInvulnerable(false);
								}
								plugin.wantedPlayers.remove(target);

								// The public broadcast happens only when the released player is
								// online; an offline release gets a private confirmation instead.
								plugin.getServer()
										.broadcastMessage(plugin.releasemessage.replaceAll("%player%", p)); // replaces
																											// %player%
																											// in the
																											// release
																											// message

							} else {

								sender.sendMessage(ChatColor.GREEN+ "Player successfully released!");

							}
						} else {

							// This one message covers both an unknown name and a "/release all"
							// while that feature is disabled.
							sender.sendMessage(
									"this player doesn't exist or you tried to /release all, if the last one is your case, /release all command has been disabled by the owner");
						}

					}

				} else {
					sender.sendMessage(ChatColor.RED + "correct usage /release [player]");

				}

			} else {

				sender.sendMessage(plugin.nopermissions);

			}

		}

		return true;
	}
}
