package ecry.jailstick.jailstickplus.files;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The jails: "jailcount", the names under "Jail1" to "JailN", and each jail's block position
 * under its name plus "X", "Y", "Z" and "WORLD".
 */
public class JailFile {
    public static File Jfile;
    public static FileConfiguration jailfile;

    /**
     * Call once before get or save, since the static fields start null; a missing JailstickPlus
     * plugin raises NullPointerException.
     */
    public static void setup (){
        Jfile = new File(Objects.requireNonNull(Bukkit.getServer().getPluginManager().getPlugin("JailstickPlus")).getDataFolder(), "ReadOnlyJails.yml");
        if (!Jfile.exists()){
            try{
                Jfile.createNewFile();
            } catch(IOException e) {
                System.out.println("couldn't load new file");
            }
        }

        jailfile = YamlConfiguration.loadConfiguration(Jfile);
    }

    public static FileConfiguration get(){
        return jailfile;
    }

    public static void save(){
        try {
            jailfile.save(Jfile);
        } catch(IOException e){
            System.out.println("an error occurred while saving the file");
        }
    }
}
