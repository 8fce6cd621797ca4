/*
 * Handles clicks in two wanted-player menus, told apart by title: one lists compasses, the other
 * player heads. Every click in either menu is cancelled. A left click on the right kind of item
 * starts tracking the player named by the item's display name, as long as that player is online in
 * the clicker's world. Tracking adds the clicker to trackingppl, points the compass at the
 * target's current position, reports the distance rounded down and records the tracker and target
 * in trackLinker. A player who is already tracking gets a message instead.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class playerClickEvent implements Listener {
    JailStickPlus plugin;
    public playerClickEvent(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onPlayerClickInventoryEvent(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        // The titles match without regard to case, but the color code prefix must be there.
        if(e.getView().getTitle().equalsIgnoreCase(ChatColor.RED + "wanted players")){
            // Every click in the menu is cancelled, so its items stay in it.
            e.setCancelled(true);
            // An empty slot or any item that is not a compass ends handling, and the click stays
            // cancelled.
            if(e.getCurrentItem() == null || !(e.getCurrentItem().getType() == Material.COMPASS)){
                e.setCancelled(true);
                return;
            }
            // Right clicks and other non-left clicks do nothing beyond the cancel.
            if(e.getClick().isLeftClick()){
                if(!(plugin.trackingppl.contains(p))){
                    e.setCancelled(true);
                    p.closeInventory();
                    // The display name must be an exact online player name in the tracker's world,
                    // as for /track. requireNonNull throws if the item has no meta.
                    Player tgt = Bukkit.getPlayerExact(Objects.requireNonNull(e.getCurrentItem().getItemMeta()).getDisplayName());
                    if (tgt == null || !tgt.getWorld().getName().equals(p.getWorld().getName())) {
                        p.sendMessage(ChatColor.RED + "this player is offline or in a different world!");
                        return;
                    }
                    plugin.trackingppl.add(p);
                    // The compass points at where the target is at this moment; nothing here
                    // updates it as the target moves.
                    p.setCompassTarget(tgt.getLocation());
                    // Location.distance throws IllegalArgumentException across worlds, which is
                    // caught above. The cast truncates, so 12.8 blocks shows as 12.
                    int distance = (int) p.getLocation().distance(p.getCompassTarget());
                    p.sendMessage(plugin.trackMessage.replaceAll("%distance%", String.valueOf(distance)));
                    // trackLinker is keyed by the tracking player, with the target player as the
                    // value.
                    plugin.trackLinker.put(p,tgt);

                }else{
                    p.closeInventory();
                    p.sendMessage(plugin.alreadyTrackMessage);
                }
            }
        }else if(e.getView().getTitle().equalsIgnoreCase(ChatColor.BLUE + "wanted players list")){
            e.setCancelled(true);
            if(e.getCurrentItem() == null || e.getCurrentItem().getType() != Material.PLAYER_HEAD){
                e.setCancelled(true);
                return;
            }
            if(e.getClick().isLeftClick()){
                if(!(plugin.trackingppl.contains(p))){
                    e.setCancelled(true);
                    p.closeInventory();
                    Player tgt = Bukkit.getPlayerExact(Objects.requireNonNull(e.getCurrentItem().getItemMeta()).getDisplayName());
                    if (tgt == null || !tgt.getWorld().getName().equals(p.getWorld().getName())) {
                        p.sendMessage(ChatColor.RED + "this player is offline or in a different world!");
                        return;
                    }
                    plugin.trackingppl.add(p);
                    p.setCompassTarget(tgt.getLocation());
                    int distance = (int) p.getLocation().distance(p.getCompassTarget());
                    p.sendMessage(plugin.trackMessage.replaceAll("%distance%", String.valueOf(distance)));
                    plugin.trackLinker.put(p,tgt);

                }else{
                    p.closeInventory();
                    p.sendMessage(plugin.alreadyTrackMessage);
                }
            }
        }
    }
}
