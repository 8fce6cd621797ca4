/*
 * Toggles police duty mode for the sender or, with one argument, for a named player. Going on duty
 * saves the player's inventory and armor in the plugin's invcontents and armor maps. It then
 * replaces them with the kit stored in the inventory file under Duty<slot> and DutyArmor1-4 keys.
 * It can also start a repeating action-bar alert, kept in dutyTaskLinker, and it relabels each
 * stick with the first jail name. Going off duty restores the saved items, cancels the alert and
 * clears the player's jail and reason selections in switcher and reasonswitcher. Membership in
 * dutypeople decides which direction a call takes.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.InventoryFile;
import ecry.jailstick.jailstickplus.files.JailFile;
import ecry.jailstick.jailstickplus.files.ReasonsFile;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitTask;

public class DutyCmd implements CommandExecutor {
	/**
	 * Shared plugin instance that holds the duty state maps and the configured messages used by
	 * both branches.
	 */
	JailStickPlus plugin;

	public DutyCmd(JailStickPlus plugin) {

		this.plugin = plugin;
	}

	/**
	 * Console senders fall through with no reply; the method always returns true, so Bukkit never
	 * prints the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				if (p.hasPermission("Jailstick.police")) {

					if (!plugin.dutypeople.contains(p)) {
						// A dutypresence value of 1 marks that a duty kit has been saved; without
						// it the player stays off duty and gets an error.
						if (InventoryFile.get().getInt("dutypresence") == 1) {

							plugin.dutypeople.add(p);
							// Inventory and armor must be captured before the clear below, because
							// the off-duty branch restores from these entries keyed by player
							// name.
							plugin.invcontents.put(p.getName(), p.getInventory().getContents());
							plugin.armor.put(p.getName(), p.getInventory().getArmorContents());

							p.getInventory().clear();
							p.getInventory().setArmorContents(null);

							// Kit items are copied slot by slot, so key Duty0 fills slot 0 and
							// Duty5 fills slot 5, up to the inventory size; kit slots with no
							// stored item stay empty after the clear.
							for (int i = 0; i < p.getInventory().getSize(); i++) {
								if (InventoryFile.get().getItemStack("Duty" + i) != null) {
									p.getInventory().setItem(i, InventoryFile.get().getItemStack("Duty" + i));
								}
							}
							// Armor keys run from DutyArmor4 for the helmet down to DutyArmor1 for
							// the boots.
							if (InventoryFile.get().getItemStack("DutyArmor4") != null) {
								p.getInventory().setHelmet(InventoryFile.get().getItemStack("DutyArmor4"));
							}
							if (InventoryFile.get().getItemStack("DutyArmor3") != null) {
								p.getInventory().setChestplate(InventoryFile.get().getItemStack("DutyArmor3"));
							}
							if (InventoryFile.get().getItemStack("DutyArmor2") != null) {
								p.getInventory().setLeggings(InventoryFile.get().getItemStack("DutyArmor2"));
							}
							if (InventoryFile.get().getItemStack("DutyArmor1") != null) {
								p.getInventory().setBoots(InventoryFile.get().getItemStack("DutyArmor1"));
							}

							plugin.getServer()
									.broadcastMessage(plugin.ondutymessage.replaceAll("%player%", p.getName()));

							// The timer starts at once (delay 0) and repeats every
							// seconds-duty-alert seconds, converted at 20 ticks per second, so a
							// setting of 30 gives a period of 600 ticks.
							if (plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
								BukkitTask DutyAlertTask = plugin.getServer().getScheduler().runTaskTimer(plugin,
										() -> {

											// The flag is re-read on each run, so the alert shows
											// only while alert-cops-when-on-police-chat is false
											// at that moment.
											if (!plugin.getConfig().getBoolean("alert-cops-when-on-police-chat")) {
												p.spigot().sendMessage(ChatMessageType.ACTION_BAR,
														new TextComponent(plugin.dutyAlertMessage));

											}
										}, 0l, plugin.getConfig().getInt("seconds-duty-alert") * 20L);

								// The task handle is stored by player name so that going off duty
								// can cancel it.
								plugin.dutyTaskLinker.put(p.getName(), DutyAlertTask);

							}

							// Each stick in the new kit gets jail number 1 from switcher as its
							// name and lore saying no reason is chosen; with zero jails, sticks
							// keep their kit name.
							for (ItemStack i : p.getInventory().getContents()) {
								if (i != null) {
									if (i.getType() == Material.STICK) {
										if (JailFile.get().getInt("jailcount") > 0) {

											plugin.switcher.put(p.getName(), 1);
											ItemMeta jm = i.getItemMeta();
											jm.setDisplayName(ChatColor.GREEN
													+ (JailFile.get().getString("Jail" + plugin.switcher.get(
															p.getName()))));

											ArrayList<String> lore = new ArrayList<String>();

											lore.add(ChatColor.RED + "No reason set!");

											jm.setLore(lore);
											i.setItemMeta(jm);
											p.updateInventory();

										}
									}
								}
							}

						} else {
							p.sendMessage(ChatColor.RED + "there is no duty kit!");
						}

					} else {
						// Selections are set to null rather than removed, so the keys stay in the
						// maps with null values.
						if (plugin.switcher.get(p.getName()) != null) {
							plugin.switcher.put(p.getName(), null);
						}
						if (plugin.reasonswitcher.get(p.getName()) != null) {
							plugin.reasonswitcher.put(p.getName(), null);
						}

						plugin.dutypeople.remove(p);
						p.getInventory().clear();
						p.getInventory().setArmorContents(null);
						// The clear comes first so that no kit item survives alongside the
						// restored inventory.
						p.getInventory().setContents(plugin.invcontents.get(p.getName()));
						p.getInventory().setArmorContents(plugin.armor.get(p.getName()));

						// Assumes a task was stored for this player when they went on duty, which
						// happens only if alert-cops-when-on-duty was true at that time.
						if (plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
							plugin.dutyTaskLinker.get(p.getName()).cancel();
						}

						plugin.getServer().broadcastMessage(plugin.offdutymessage.replaceAll("%player%", p.getName()));

					}
				} else {
					p.sendMessage(plugin.nopermissions);
				}
			} else if (args.length == 1) {
				// Forcing another player needs jailstick.dutyothers on the sender and
				// jailstick.police on the target; getPlayerExact returns null unless an online
				// player has exactly that name, and null fails the instanceof check.
				if (p.hasPermission("jailstick.dutyothers")) {
					Player pl = Bukkit.getPlayerExact(args[0]);
					if (pl instanceof Player) {
						if (pl.hasPermission("jailstick.police")) {
							if (InventoryFile.get().getInt("dutypresence") == 1) {
								// Same toggle as the self path applied to the named player, with
								// failure messages sent to the sender.
								if (plugin.dutypeople.contains(pl)) {

									plugin.dutypeople.remove(pl);
									pl.getInventory().clear();
									pl.getInventory().setArmorContents(null);
									pl.getInventory().setContents(plugin.invcontents.get(pl.getName()));
									pl.getInventory().setArmorContents(plugin.armor.get(pl.getName()));

									plugin.getServer().broadcastMessage(
											plugin.offdutymessage.replaceAll("%player%", pl.getName()));

									if (plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
										plugin.dutyTaskLinker.get(pl.getName()).cancel();
									}
									if (plugin.switcher.get(pl.getName()) != null) {
										plugin.switcher.put(pl.getName(), null);
									}
									if (plugin.reasonswitcher.get(pl.getName()) != null) {
										plugin.reasonswitcher.put(pl.getName(), null);
									}

								} else {
									plugin.dutypeople.add(pl);
									plugin.invcontents.put(pl.getName(), pl.getInventory().getContents());

									plugin.armor.put(pl.getName(), pl.getInventory().getArmorContents());
									pl.getInventory().clear();
									pl.getInventory().setArmorContents(null);

									for (int i = 0; i < p.getInventory().getSize(); i++) {
										if (InventoryFile.get().getItemStack("Duty" + i) != null) {
											pl.getInventory().setItem(i, InventoryFile.get().getItemStack("Duty" + i));
										}
									}

									if (InventoryFile.get().getItemStack("DutyArmor4") != null) {
										pl.getInventory().setHelmet(InventoryFile.get().getItemStack("DutyArmor4"));
									}
									if (InventoryFile.get().getItemStack("DutyArmor3") != null) {
										pl.getInventory()
												.setChestplate(InventoryFile.get().getItemStack("DutyArmor3"));
									}
									if (InventoryFile.get().getItemStack("DutyArmor2") != null) {
										pl.getInventory().setLeggings(InventoryFile.get().getItemStack("DutyArmor2"));
									}
									if (InventoryFile.get().getItemStack("DutyArmor1") != null) {
										pl.getInventory().setBoots(InventoryFile.get().getItemStack("DutyArmor1"));
									}

									plugin.getServer().broadcastMessage(
											plugin.ondutymessage.replaceAll("%player%", pl.getName()));

									if (plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
										BukkitTask DutyAlertTask = plugin.getServer().getScheduler()
												.runTaskTimer(plugin, () -> {

													// In this path the alert is suppressed while the
													// target's name is in plugin.cooldown.
													if (!plugin.cooldown.contains(pl.getName())) {
														pl.spigot().sendMessage(ChatMessageType.ACTION_BAR,
																new TextComponent(plugin.dutyAlertMessage));

													}

												}, 0l,
														plugin.getConfig().getInt("seconds-duty-alert") * 20L);

										plugin.dutyTaskLinker.put(pl.getName(), DutyAlertTask);

									}

									for (ItemStack i : pl.getInventory().getContents()) {
										if (i != null) {
											if (i.getType() == Material.STICK) {
												if (JailFile.get().getInt("jailcount") > 0) {

													plugin.switcher.put(pl.getName(), 1);
													ItemMeta jm = i.getItemMeta();
													jm.setDisplayName(ChatColor.GREEN + (JailFile.get()
															.getString("Jail" + plugin.switcher.get(pl.getName()))));

													ArrayList<String> lore = new ArrayList<String>();

													// An existing reason selection is kept in the stick
													// lore here, showing the text stored under Reason<n>
													// in the reasons file.
													if (plugin.reasonswitcher.get(pl.getName()) != null) {
														lore.add(ChatColor.RED + "Reason: " + ChatColor.YELLOW
																+ (ReasonsFile.get().getString("Reason"
																		+ plugin.reasonswitcher.get(pl.getName()))));

													} else {
														lore.add(ChatColor.RED + "No reason set!");
													}

													jm.setLore(lore);
													i.setItemMeta(jm);
													pl.updateInventory();

												}
											}
										}
									}

								}

							} else {
								p.sendMessage(ChatColor.RED + "there is no duty kit!");
							}
						} else {
							p.sendMessage(ChatColor.RED + "this player can't be on duty!");
						}

					} else {
						p.sendMessage(ChatColor.RED + "this player doesn't exist!");
					}

				} else {
					p.sendMessage(plugin.nopermissions);
				}
			} else {
				// More than one argument only gets a pointer to the help command.
				p.sendMessage(ChatColor.RED + "/jhelp for a list of commands");
			}
		}
		return true;
	}

}
