// Stand-in for the Bukkit API, which no registry here serves: keys and values over a YAML file, with defaults under them.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public class Options {
        private boolean copyDefaults;

        /** With true, save writes the defaults that have no value of their own. */
        public Options copyDefaults(boolean copy) {
            copyDefaults = copy;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults.putAll(defaults.values);
    }

    /**
     * In this stub, paths are flat keys: a dotted path such as "a.b" is one key, and nested YAML
     * maps stay as Map values, whereas Bukkit reads the dots as nested sections.
     */
    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    /** null removes the key. */
    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public ItemStack getItemStack(String path) {
        Object value = get(path);
        return value instanceof Map ? ItemStack.deserialize((Map<?, ?>) value) : value instanceof ItemStack ? (ItemStack) value : null;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        values.forEach((key, value) -> out.put(key, value instanceof ItemStack ? ((ItemStack) value).serialize() : value));
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // This stub does not make missing parent folders first, unlike Bukkit's save, so
        // Files.write throws there.
        Files.write(file.toPath(), new Yaml(dump).dump(out).getBytes(StandardCharsets.UTF_8));
    }
}
