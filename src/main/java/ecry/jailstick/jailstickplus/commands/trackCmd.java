/*
 * Points the sender's compass at another online player in the same world, for players with
 * jailstick.track who hold a compass in either hand. A started track is recorded by adding the
 * sender to trackingppl and mapping sender to target in trackLinker. A sender already in
 * trackingppl is refused until they stop. "/track stop" is handed to a new trackstop executor with
 * the same arguments.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class trackCmd implements CommandExecutor {
	JailStickPlus plugin;

	public trackCmd(JailStickPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			Player p = (Player) sender;
			if (p.hasPermission("jailstick.track")) {
				// With "stop" as the first argument the compass is not required: it is handed on
				// to trackstop.
				if (p.getInventory().getItemInOffHand().getType().equals(Material.COMPASS)
						|| p.getInventory().getItemInMainHand().getType().equals(Material.COMPASS)
						|| (args.length > 0 && args[0].equalsIgnoreCase("stop"))) {

					if (args.length > 0) {
						if (args[0].equalsIgnoreCase("stop")) {
							// The result of trackstop is returned directly, so stopping follows
							// exactly the same checks and messages as that command.
							return new trackstop(plugin).onCommand(sender, command, label, args);
						}

						Player target = Bukkit.getPlayerExact(args[0]);
						if (target instanceof Player) {
							if (!plugin.trackingppl.contains(p)) {

								// Worlds are compared by name; a target in another world is
								// rejected, and its world name is shown only if
								// show-world-of-tracked-target is on.
								if (target.getWorld().getName().equals(p.getWorld().getName())) {

									// The compass target is set once to the target's current
									// location.
									p.setCompassTarget(target.getLocation());
									plugin.trackingppl.add(p);
									// The distance is taken to the compass target just set, which
									// is the target's position, and the int cast drops the
									// fraction, so 12.8 blocks is shown as 12.
									int distance = (int) p.getLocation().distance(p.getCompassTarget());

									p.sendMessage(plugin.trackMessage.replaceAll("%distance%", String.valueOf(distance)));
																	
									// The trackLinker entry ties the tracking player to the
									// tracked player, so other code can look up whom a tracker
									// follows.
									plugin.trackLinker.put(p, target);

								} else {
									p.sendMessage(ChatColor.RED + "this player is in a different world!");
									if (plugin.getConfig().getBoolean("show-world-of-tracked-target")) {
										p.sendMessage(ChatColor.BLUE + "target's world: " + ChatColor.GREEN
												+ target.getWorld().getName());
									}

								}

							} else {
								p.sendMessage(plugin.alreadyTrackMessage);
							}

						} else {
							p.sendMessage(ChatColor.BLUE + "this player doesn't exist");
						}

					} else {

						p.sendMessage(ChatColor.RED + "correct usage /track [Player]");

					}

				} else {
					p.sendMessage("you need to hold a compass in your main hand or off hand");
				}

			} else {
				p.sendMessage(plugin.nopermissions);

			}

		}

		return true;
	}
}
