package ecry.jailstick.jailstickplus.files;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The reasons: "reasoncount", the keys under "Reason1" to "ReasonN", and each reason's text
 * under its key plus "DISPLAY".
 */
public class ReasonsFile {
    public static File Rfile;
    public static FileConfiguration reasonfile;

    /**
     * Call once before get or save, since the static fields start null; a missing JailstickPlus
     * plugin raises NullPointerException.
     */
    public static void setup (){
        Rfile = new File(Objects.requireNonNull(Bukkit.getServer().getPluginManager().getPlugin("JailstickPlus")).getDataFolder(), "ReadOnlyReasons.yml");
        if (!Rfile.exists()){
            try{
                Rfile.createNewFile();
            } catch(IOException e) {
                System.out.println("couldn't load new file");
            }
        }

        reasonfile = YamlConfiguration.loadConfiguration(Rfile);
    }

    public static FileConfiguration get(){
        return reasonfile;
    }

    public static void save(){
        try {
            reasonfile.save(Rfile);
        } catch(IOException e){
            System.out.println("an error occurred while saving the file");
        }
    }
}
