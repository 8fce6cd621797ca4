/*
 * Creates or moves a named jail at the block position of a sender who has Jailstick.admin. Jail
 * names are listed under the keys "Jail1" to "Jail<jailcount>". Each jail's block X, Y and Z and
 * its world name are stored under the jail name followed by X, Y, Z or WORLD. A new name raises
 * jailcount and takes the next numbered key, while a known name only has its position and world
 * overwritten.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.JailFile;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setJailLocation implements CommandExecutor { // setup command
	JailStickPlus plugin;

	public setJailLocation(JailStickPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			if (sender.hasPermission("Jailstick.admin")) {
				Player p = (Player) sender;
				if (args.length == 0) {

					p.sendMessage(ChatColor.RED + "usage: /setjail [jail name]");

				} else if (args.length == 1) {
					ArrayList<String> jails = new ArrayList<>();

					// The list of names is rebuilt from the file on every call, and contains is
					// case-sensitive, so "Main" and "main" count as different jails.
					for (int i = 0; i <= JailFile.get().getInt("jailcount"); i++) {
						jails.add(JailFile.get().getString("Jail" + Integer.toString(i)));
					}
					if (!jails.contains(args[0])) {
						// For example, with jailcount 2 a new jail raises the count to 3 and is
						// stored under "Jail3".
						JailFile.get().set("jailcount", JailFile.get().getInt("jailcount") + 1);
						JailFile.save();
						JailFile.get().set("Jail" + JailFile.get().getInt("jailcount"), args[0]);
						// Block coordinates are whole numbers, so the stored position is the block
						// the sender stands in, not their exact position.
						JailFile.get().set(args[0] + "X", p.getLocation().getBlockX());
						JailFile.get().set(args[0] + "Y", p.getLocation().getBlockY());
						JailFile.get().set(args[0] + "Z", p.getLocation().getBlockZ());
						JailFile.get().set(args[0] + "WORLD", p.getWorld().getName());
						p.sendMessage(plugin.setjailMessage);

					} else {
						JailFile.get().set(args[0] + "X", p.getLocation().getBlockX());
						JailFile.get().set(args[0] + "Y", p.getLocation().getBlockY());
						JailFile.get().set(args[0] + "Z", p.getLocation().getBlockZ());
						JailFile.get().set(args[0] + "WORLD", p.getWorld().getName());
						p.sendMessage(ChatColor.GREEN + "position of jail : " + args[0] + " has been reset successfully!");

					}
					// A single save here writes out either branch, including the position of a new
					// jail set after the earlier save.
					JailFile.save();
				} else if (args.length > 1) {
					p.sendMessage("correct usage: /setjail [jailname]");

				}

			} else {

				sender.sendMessage(plugin.nopermissions);

			}

		} else { // send this to console when the command is executed by console
			System.out.println("you can't execute this from console");

		}

		return true;
	}
}
