package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.ReasonsFile;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /reasons for holders of jailstick.admin. "remove <key>" deletes a reason and "add <key>
 * <display text...>" adds one. Any other shape shows the help. Reasons are stored as
 * Reason1..ReasonN, with N in reasoncount, and each display text is stored under <key>DISPLAY.
 */
public class reasonsCMD implements CommandExecutor {
	JailStickPlus plugin;

	public reasonsCMD(JailStickPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			Player p = (Player) sender;
			if (p.hasPermission("jailstick.admin")) {
				if (args.length == 0) {
					plugin.playermessagereason(p);
				} else if (args.length == 1) {
					plugin.playermessagereason(p);
				} else if (args.length == 2) {
					if (args[0].equalsIgnoreCase("remove")) {
						ArrayList<String> reasonlist = new ArrayList<>();
						// This existence check compares keys case-sensitively, while the loops
						// below compare them ignoring case.
						for (int i = 1; i <= ReasonsFile.get().getInt("reasoncount"); i++) {
							reasonlist.add(ReasonsFile.get().getString("Reason" + i));
						}
						if (reasonlist.contains(args[1])) {
							if (plugin.deleteReason.isEmpty()) { // check if there's no other player deleting a reason

								// store every reason key by its position
								for (int i = 1; i <= ReasonsFile.get().getInt("reasoncount"); i++) {
									// Keys are snapshotted by old position before the file entries
									// are nulled below. The rewrite loop reads keys from this map,
									// not from the file.
									plugin.reasonBuilderMap.put(i, ReasonsFile.get().getString("Reason" + i));
								}
								// store the display strings of the reasons that are kept
								for (int i = 1; i <= ReasonsFile.get().getInt("reasoncount"); i++) {
									if (!(ReasonsFile.get().getString("Reason" + i).equalsIgnoreCase(args[1]))) {
										// Display texts must be read now, before their
										// <key>DISPLAY entries are cleared. They are keyed by the
										// old position so the rewrite loop can find them.
										plugin.reasonStringMap.put(i, ReasonsFile.get().getString(
												plugin.reasonBuilderMap.get(i) + "DISPLAY"));
									}
								}

								// Every old slot is cleared, not just the removed one. The last
								// ReasonN would otherwise stay behind once the list shrinks by
								// one.
								for (int w = 1; w <= ReasonsFile.get().getInt("reasoncount"); w++) { // resetting
																										// reasons and
																										// their displays
									ReasonsFile.get().set(ReasonsFile.get().getString("Reason" + w) + "DISPLAY", null);
									ReasonsFile.get().set("Reason" + w, null);
								}

								// rewrite the remaining reasons with consecutive numbers
								int index = 1;
								// Example: Reason1=a, Reason2=b, Reason3=c, removing b, gives
								// Reason1=a, Reason2=c. reasoncount then becomes 2.
								for (int j = 1; j <= ReasonsFile.get().getInt("reasoncount"); j++) {
									if (!(args[1].equalsIgnoreCase(plugin.reasonBuilderMap.get(j)))) {

										ReasonsFile.get().set("Reason" + index, plugin.reasonBuilderMap.get(j));

										ReasonsFile.get().set(plugin.reasonBuilderMap.get(j) + "DISPLAY",
												plugin.reasonStringMap.get(j));
										index++;
									}
								}

								// The decrement must come after the loops, because they all use
								// the old reasoncount as their bound.
								ReasonsFile.get().set("reasoncount", ReasonsFile.get().getInt("reasoncount") - 1);

								ReasonsFile.save();

								// after rebuilding the yaml i reset the switchers.
								plugin.switcher.clear();
								plugin.reasonLinker.clear();
								plugin.reasonswitcher.clear();
								// also send the message to dutypeople
								for (Player pl : plugin.dutypeople) {
									pl.sendMessage(ChatColor.RED
											+ "A reason has been deleted so your selected jail and reason have been reset");
								}

								p.sendMessage(ChatColor.GREEN + "deleted reason " + args[1] + " successfully!");

								plugin.deleteReason.clear(); // clear deletereason (the part that handles if another
																// player is deleting a reason or not)
								if (plugin.switcher.get(p.getName()) != null) {
									plugin.switcher.put(p.getName(), null);
								}

								if (plugin.reasonswitcher.get(p.getName()) != null) {
									plugin.reasonswitcher.put(p.getName(), null);
								}

							} else {
								p.sendMessage(ChatColor.RED + "The player: " + plugin.deleteReason.get(0).getName()
										+ " is deleting a reason already! Wait for that player to finish");
							}

						} else {
							p.sendMessage(ChatColor.RED + "this reason does not exist!");
						}

					} else {
						plugin.playermessagereason(p);
					}
				} else if (args.length >= 3) { // at least 3 arguments: /reasons add [key] [display text...]
					if (args[0].equalsIgnoreCase("add")) {
						ArrayList<String> reasonlist = new ArrayList<>();
						for (int i = 1; i <= ReasonsFile.get().getInt("reasoncount"); i++) {
							reasonlist.add(ReasonsFile.get().getString("Reason" + i));
						}
						if (!reasonlist.contains(args[1])) {
							StringBuilder builder = new StringBuilder();
							// The display text joins every word after the key. For example, "add
							// theft Stole &cstuff" stores key theft with display "Stole &cstuff".
							// The trim removes the trailing space.
							for (int i = 2; i < args.length; i++) {
								builder.append(args[i] + " ");
							}
							String finalreason = builder.toString().trim();

							// the $ symbol is not allowed in the display text
							if (!finalreason.contains("$")) {
								// The count is raised first, so the new key lands in the next free
								// slot. For example, a count of 3 becomes 4 and the key is written
								// to Reason4.
								ReasonsFile.get().set("reasoncount", ReasonsFile.get().getInt("reasoncount") + 1); // increases
																													// reason
																													// count
								ReasonsFile.get().set("Reason" + ReasonsFile.get().getInt("reasoncount"), args[1]);
								ReasonsFile.get().set(args[1] + "DISPLAY", finalreason); // setting the message
								ReasonsFile.save();
								// Colour codes are translated only for this feedback. The file
								// keeps the raw & text.
								p.sendMessage(ChatColor.YELLOW + "reason: " + ChatColor.GREEN + args[1] + " ( "
										+ ChatColor.translateAlternateColorCodes('&', finalreason) + ChatColor.GREEN
										+ " )" + ChatColor.GREEN + " successfully set!");
							} else {
								p.sendMessage(ChatColor.RED + "You are not allowed to use the symbol '$' ");
							}
						} else {
							p.sendMessage(ChatColor.RED + "this reason already exists!");
						}
					} else {
						plugin.playermessagereason(p);
					}
				} else {
					plugin.playermessagereason(p);
				}
			} else {
				p.sendMessage(plugin.nopermissions);
			}

		}

		// This always returns true, so Bukkit never prints its own usage text. Non-player senders
		// get no reply.
		return true;
	}
}
