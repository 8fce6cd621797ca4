/*
 * Keeps a separate YAML file in the same data folder with the same static lifecycle as DataBase.
 * setup must run before the other methods, which otherwise find null fields. Callers read and edit
 * the shared configuration from get, persist it with save, and reread it with reload.
 */
package ecry.jailstick.jailstickplus.files;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class InventoryFile {
    public static File Ifile;
    public static FileConfiguration invfile;

    public static void setup (){
        // The plugin lookup by name throws through requireNonNull if that plugin is absent.
        Ifile = new File(Objects.requireNonNull(Bukkit.getServer().getPluginManager().getPlugin("JailstickPlus")).getDataFolder(), "ReadOnlyDutyInventory.yml");
        if (!Ifile.exists()){
            try{
                // createNewFile only makes the file; it throws IOException if the parent folder is
                // missing.
                Ifile.createNewFile();
            } catch(IOException e) {
                System.out.println("couldn't load new file");
            }
        }

        invfile = YamlConfiguration.loadConfiguration(Ifile);
    }

    public static FileConfiguration get(){
        return invfile;
    }

    public static void save(){
        try {
            invfile.save(Ifile);
        } catch(IOException e){
            System.out.println("an error occurred while saving the file");
        }
    }
    public static void reload(){
        // Reloading discards unsaved in-memory changes.
        invfile = YamlConfiguration.loadConfiguration(Ifile);
    }
}
