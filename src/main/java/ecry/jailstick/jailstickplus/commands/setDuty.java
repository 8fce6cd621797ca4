/*
 * Saves the sender's current inventory as the duty kit in InventoryFile, for players with
 * jailstick.admin. It first clears every "Duty<slot>" key and the four DutyArmor keys. It then
 * writes each non-empty slot under its index, writes the armor as DutyArmor1 (boots) through
 * DutyArmor4 (helmet), sets dutypresence to 1 and saves. settingDutyPeople acts as a busy marker:
 * the sender is added before writing and the set is cleared afterwards, and the command is refused
 * while the set is not empty.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.InventoryFile;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class setDuty implements CommandExecutor { // setup command
	JailStickPlus plugin;

	public setDuty(JailStickPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			Player p = (Player) sender;
			// The busy check comes before the permission check, so a player without permission
			// also sees the "someone else" message while a save is in progress.
			if (plugin.settingDutyPeople.isEmpty()) { // check if there's no other player setting the duty kit
				if (p.hasPermission("jailstick.admin")) {
					plugin.settingDutyPeople.add(p);
					// The old keys must be wiped first because the write loop below skips empty
					// slots. Without this, an item saved earlier in a slot that is now empty would
					// stay in the kit.
					for (int i = 0; i < p.getInventory().getSize(); i++) {
						InventoryFile.get().set("Duty" + i, null);
					}
					InventoryFile.get().set("DutyArmor1", null);
					InventoryFile.get().set("DutyArmor2", null);
					InventoryFile.get().set("DutyArmor3", null);
					InventoryFile.get().set("DutyArmor4", null);

					ItemStack[] inv = p.getInventory().getContents();
			
					InventoryFile.get().set("dutypresence", 1);
				

					for (int i = 0; i < inv.length; i++) {
					
						ItemStack item = inv[i];
						
						// Empty slots come back as null and are left out, so the file only holds
						// keys for slots that contain items.
						if (item != null) {

							InventoryFile.get().set("Duty" + i, item);

						}

					}
					

					// Each armor key is written only when that piece is worn; the earlier null
					// assignments make sure a missing piece is not kept from an older kit.
					if (p.getInventory().getBoots() != null) {

						InventoryFile.get().set("DutyArmor1", p.getInventory().getBoots());

					}
					if (p.getInventory().getLeggings() != null) {

						InventoryFile.get().set("DutyArmor2", p.getInventory().getLeggings());

					}

					if (p.getInventory().getChestplate() != null) {
						InventoryFile.get().set("DutyArmor3", p.getInventory().getChestplate());

					}
					if (p.getInventory().getHelmet() != null) {
						InventoryFile.get().set("DutyArmor4", p.getInventory().getHelmet());

					}

					InventoryFile.save();
					

					p.sendMessage(ChatColor.GREEN + "duty kit set!");
					plugin.settingDutyPeople.clear();

				} else {

					p.sendMessage(plugin.nopermissions);

				}

			} else {
				p.sendMessage(ChatColor.RED + "someone else is setting the duty kit!");

			}

		} else { // if the command was executed by console display this
			System.out.println(ChatColor.RED + "you can't execute this from console");
		}

		return true;
	}
}
