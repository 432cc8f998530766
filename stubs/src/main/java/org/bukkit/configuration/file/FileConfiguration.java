// Stand-in of the Bukkit API: values kept by dotted paths ("eco.steve.money"), read from and written to a
// YAML file, with defaults that a read falls back on and that copyDefaults writes out where a value is missing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {

    private Map<Object, Object> values = new LinkedHashMap<>();
    private final Map<Object, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public void load(File file) throws IOException, InvalidConfigurationException {
        Object loaded;
        try (InputStream in = new FileInputStream(file)) {
            loaded = new Yaml().load(in);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if(loaded != null && !(loaded instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        values = loaded == null ? new LinkedHashMap<>() : keysAsText((Map<?, ?>) loaded);
    }

    public void save(File file) throws IOException {
        if(copyDefaults) merge(defaults, values);
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }

    /** The stand-in keeps its one option, copyDefaults, on the configuration itself. */
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void set(String path, Object value) {
        put(values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public double getDouble(String path) {
        Object value = get(path);
        // A stored value that is not a number gives 0 here, while Bukkit falls back on the path's
        // numeric default.
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<Object, Object> map, String path) {
        Object value = map;
        for(String key : path.split("\\.")) {
            if(!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<Object, Object> map, String path, Object value) {
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++) {
            // Setting null on a missing path still creates the empty parent maps here; Bukkit
            // returns without creating them.
            if(!(map.get(keys[i]) instanceof Map)) map.put(keys[i], new LinkedHashMap<>());
            map = (Map<Object, Object>) map.get(keys[i]);
        }
        if(value == null) map.remove(keys[keys.length - 1]);
        else map.put(keys[keys.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> merge(Map<?, ?> from, Map<Object, Object> to) {
        from.forEach((key, value) -> {
            Object have = to.get(key);
            if(value instanceof Map && (have == null || have instanceof Map))
                to.put(key, merge((Map<?, ?>) value, have == null ? new LinkedHashMap<>() : (Map<Object, Object>) have));
            else if(have == null) to.put(key, value);
        });
        return to;
    }

    private static Map<Object, Object> keysAsText(Map<?, ?> map) {
        Map<Object, Object> copy = new LinkedHashMap<>();
        map.forEach((key, value) -> copy.put(String.valueOf(key), value instanceof Map ? keysAsText((Map<?, ?>) value) : value));
        return copy;
    }
}
