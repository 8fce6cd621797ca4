// Stand-in for the Bukkit API, which no registry here serves: a configuration read from YAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** An empty configuration where the file is missing or unreadable. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> read = new Yaml().load(reader);
        if (read != null) {
            config.values.putAll(read);
        }
        return config;
    }
}
