/*
 * Holds one YAML file from the plugin's data folder as shared static state. setup must run first,
 * since it sets both fields; get then returns the in-memory configuration, save writes it back and
 * reload rereads it.
 */
package ecry.jailstick.jailstickplus.files;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataBase {
    public static File Dfile;
    public static FileConfiguration dbfile;

    public static void setup (){
        // requireNonNull throws if no plugin named JailstickPlus is registered, so setup fails
        // before touching the file.
        Dfile = new File(Objects.requireNonNull(Bukkit.getServer().getPluginManager().getPlugin("JailstickPlus")).getDataFolder(), "ReadOnlyDataBase.yml");
        if (!Dfile.exists()){
            try{
                Dfile.createNewFile();
            } catch(IOException e) {
                System.out.println("couldn't load new file");
            }
        }

        // This load still runs after a failed create, with only the console message as a sign.
        dbfile = YamlConfiguration.loadConfiguration(Dfile);
    }

    public static FileConfiguration get(){
        return dbfile;
    }

    public static void save(){
        try {
            dbfile.save(Dfile);
        } catch(IOException e){
            System.out.println("an error occurred while saving the file");
        }
    }
    public static void reload(){
        // Any edits made through get and not yet saved are replaced by the file's contents.
        dbfile = YamlConfiguration.loadConfiguration(Dfile);
    }
}
