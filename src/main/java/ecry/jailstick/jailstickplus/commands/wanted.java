/*
 * Manages the plugin's wanted list with "/wanted add", "/wanted remove" and "/wanted check"
 * followed by one player name, for players with jailstick.police. plugin.wantedPlayers holds
 * online Player objects, so every subcommand looks the name up with getPlayerExact and rejects
 * names of players who are not online. Adding a player messages both the target and the sender,
 * while removing and checking only message the sender.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class wanted implements CommandExecutor {
	JailStickPlus plugin;

	public wanted(JailStickPlus plugin) {

		this.plugin = plugin;

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			Player p = (Player) sender;
			if (p.hasPermission("jailstick.police")) {
				if (args.length != 0) {
					// This test passes only when there are exactly two arguments; one argument, or
					// three or more, gets the usage message further down.
					if (args.length > 1 && args.length < 3) {
						if (args[0].equalsIgnoreCase("add") && args[1] != null) {
							Player target = Bukkit.getPlayerExact(args[1]);
							if (target instanceof Player) {
								// The contains test stops the same player being added twice, and
								// the sender is told instead.
								if (!plugin.wantedPlayers.contains(target)) {

									plugin.wantedPlayers.add(target);
									target.sendMessage(ChatColor.RED + "you're now wanted!");
									p.sendMessage(ChatColor.GREEN + "player added to the wanted list");

								} else {
									p.sendMessage(ChatColor.YELLOW + "the player is already in the wanted list");

								}

							} else {
								p.sendMessage(ChatColor.RED + "this player doesn't exist");
							}

						} else if (args[0].equalsIgnoreCase("remove") && args[1] != null) {
							Player target = Bukkit.getPlayerExact(args[1]);
							if (target instanceof Player) {
								// Removing a player who is not on the list changes nothing and
								// only tells the sender.
								if (!plugin.wantedPlayers.contains(target)) {

									p.sendMessage(ChatColor.RED + "this player isn't wanted");

								} else {
									p.sendMessage(ChatColor.GREEN + "removed player from wanted list");
									plugin.wantedPlayers.remove(target);
								}

							} else {
								p.sendMessage(ChatColor.RED + "this player doesn't eixst");
							}

						} else if (args[0].equalsIgnoreCase("check") && args[1] != null) {
							Player target = Bukkit.getPlayerExact(args[1]);
							if (target instanceof Player) {

								if (plugin.wantedPlayers.contains(target)) {

									p.sendMessage(ChatColor.YELLOW + "The player " + ChatColor.GREEN + target.getName()
											+ ChatColor.YELLOW + " is wanted");

								} else {

									p.sendMessage(ChatColor.BLUE + "this player isn't wanted");

								}

							} else {
								p.sendMessage(ChatColor.RED + "this player doesn't exist");
							}

						} else {
							// This branch is reached with two arguments whose first word is not
							// add, remove or check, for example "/wanted list Steve".
							p.sendMessage("not enough arguments");
							p.sendMessage(ChatColor.RED
									+ "Correct usage: /wanted check [Player] or /wanted add [Player] or /wanted remove [Player] ");
						}

					} else {
						p.sendMessage(ChatColor.RED
								+ "Correct usage: /wanted check [Player] or /wanted add [Player] or /wanted remove [Player] ");
					}

				} else {
					p.sendMessage(ChatColor.RED
							+ "Correct usage: /wanted check [Player] or /wanted add [Player] or /wanted remove [Player] ");
				}

			} else {
				// This uses its own text instead of plugin.nopermissions, which the other commands
				// send.
				p.sendMessage(ChatColor.RED + "not enough permissions");
			}

		}

		return true;
	}
}
