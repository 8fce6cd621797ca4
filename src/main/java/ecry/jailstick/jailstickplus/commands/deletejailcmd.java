/*
 * Deletes a named jail and renumbers the rest, so the jail file keeps entries Jail1 to
 * Jail<jailcount> with no gaps. Each jail is stored as a numbered name entry plus X, Y, Z and
 * WORLD keys under its name. The command copies all of these into plugin maps, wipes every entry,
 * then writes back all but the deleted jail under new numbers. The deletingJail list acts as a
 * one-holder lock so only one admin deletes at a time. Afterwards every jail and reason selection
 * is cleared, because the old numbers no longer match.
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

public class deletejailcmd implements CommandExecutor {
	JailStickPlus plugin;

	public deletejailcmd(JailStickPlus plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("jailstick.admin")) {
				if (args.length == 1) {
					ArrayList<String> jails = new ArrayList<String>();
					// Builds the list of existing names used to check the argument; this check
					// matches case exactly, while the later steps compare ignoring case.
					for (int i = 0; i <= JailFile.get().getInt("jailcount"); i++) {
						jails.add(JailFile.get().getString("Jail" + i));
					}

					if (jails.contains(args[0])) {

						// The lock is taken by adding the sender and released by clearing the list
						// near the end of this same call.
						if (plugin.deletingJail.isEmpty()) {

							plugin.deletingJail.add(p);
							int index = 1;

							int count = JailFile.get().getInt("jailcount");

							// Snapshot of number to name; for example, jails A, B and C give {1=A,
							// 2=B, 3=C}.
							for (int i = 1; i <= count; i++) {

								plugin.JailsToRecreate.put(i, JailFile.get().getString("Jail" + i));

							}

							// Coordinates and world are copied, keyed by jail name, for every jail
							// except the one being deleted.
							for (int w = 1; w <= count; w++) {
								if (!JailFile.get().getString("Jail" + w).equalsIgnoreCase(args[0])) {
									plugin.x.put(plugin.JailsToRecreate.get(w),
											JailFile.get().getInt(plugin.JailsToRecreate.get(w) + "X"));
									plugin.y.put(plugin.JailsToRecreate.get(w),
											JailFile.get().getInt(plugin.JailsToRecreate.get(w) + "Y"));
									plugin.z.put(plugin.JailsToRecreate.get(w),
											JailFile.get().getInt(plugin.JailsToRecreate.get(w) + "Z"));
									plugin.worldDeleterTool.put(plugin.JailsToRecreate.get(w),
											JailFile.get().getString(plugin.JailsToRecreate.get(w) + "WORLD"));

								}

							}

							// Every numbered entry and its coordinate keys are removed, including
							// the deleted jail's, before anything is written back.
							for (int k = 1; k <= count; k++) {

								JailFile.get().set(JailFile.get().getString("Jail" + k) + "X", null);
								JailFile.get().set(JailFile.get().getString("Jail" + k) + "Y", null);
								JailFile.get().set(JailFile.get().getString("Jail" + k) + "Z", null);
								JailFile.get().set(JailFile.get().getString("Jail" + k) + "WORLD", null);

								JailFile.get().set("Jail" + k, null);

							}

							// write the remaining jails back with consecutive numbers
							index = 1;
							// Continuing the example, deleting B writes Jail1=A and Jail2=C,
							// because index advances only for kept jails.
							for (int j = 1; j <= count; j++) {
								if (!plugin.JailsToRecreate.get(j).equalsIgnoreCase(args[0])) {
									JailFile.get().set("Jail" + index, plugin.JailsToRecreate.get(j));
									JailFile.get().set(plugin.JailsToRecreate.get(j) + "X",
											plugin.x.get(plugin.JailsToRecreate.get(j)));
									JailFile.get().set(plugin.JailsToRecreate.get(j) + "Y",
											plugin.y.get(plugin.JailsToRecreate.get(j)));
									JailFile.get().set(plugin.JailsToRecreate.get(j) + "Z",
											plugin.z.get(plugin.JailsToRecreate.get(j)));
									JailFile.get().set(plugin.JailsToRecreate.get(j) + "WORLD",
											plugin.worldDeleterTool.get(plugin.JailsToRecreate.get(j)));
									index++;
								}

							}

							// jailcount drops by one, matching the number of entries just written.
							JailFile.get().set("jailcount", JailFile.get().getInt("jailcount") - 1);
							p.sendMessage(ChatColor.GREEN + "jail deleted successfully!");
							JailFile.get().options().copyDefaults(true);
							JailFile.save();

							// Selections hold jail and reason numbers that may now point at other
							// or missing entries, so they are cleared for every player.
							plugin.switcher.clear();
							plugin.reasonLinker.clear();
							plugin.reasonswitcher.clear();
							for (Player pl : plugin.dutypeople) {
								pl.sendMessage(ChatColor.RED
										+ "A jail has been deleted so your selected jail and reason have been reset");
							}
							// The temporary maps and the lock are emptied so the next deletion
							// starts from scratch.
							plugin.x.clear();
							plugin.y.clear();
							plugin.z.clear();
							plugin.worldDeleterTool.clear();
							plugin.JailsToRecreate.clear();
							plugin.deletingJail.clear();

							if (plugin.switcher.get(p.getName()) != null) {
								plugin.switcher.put(p.getName(), null);
							}
							if (plugin.reasonswitcher.get(p.getName()) != null) {
								plugin.reasonswitcher.put(p.getName(), null);
							}

						} else {
							// The lock holder is the first and only entry in the list.
							p.sendMessage(ChatColor.RED + "The player: " + plugin.deletingJail.get(0).getName()
									+ " is already deleting a jail, wait for that player to finish!");
						}

					} else {
						p.sendMessage(ChatColor.RED + "this jail does not exist");
					}

				} else {
					p.sendMessage(ChatColor.RED + "usage: /deljail [jailname]");
				}
			} else {
				p.sendMessage(ChatColor.RED + "insufficient permissions");
			}
		}
		return true;
	}

}
