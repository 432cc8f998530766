/*
 * Reads and writes the plugin's YAML data files, each named by a Config constant, inside the
 * plugin data folder. load copies the bundled resource on first use, then parses the file; save
 * writes back to the same path. Both methods are synchronized on the class, so a load and a save
 * never run at once.
 */
package prinevel.Money.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

import prinevel.Money.Money;

public class Configs {

    /**
     * Fetched once when the class initializes; every load and save uses its data folder.
     */
    private final static Money PLUGIN = Money.getInstance();

    public enum Config {

        ECO("eco.yml");

        private String name;

        Config(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static synchronized YamlConfiguration load(Config type) {
        File file = new File(PLUGIN.getDataFolder() + File.separator + type.name);
        if(!file.exists()) PLUGIN.saveResource(type.name, false);

        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
            return config;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }

        // Reached only when reading or parsing failed, so callers must handle null.
        return null;
    }

    public static synchronized void save(YamlConfiguration config, Config type) {
        try {
            config.save(new File(PLUGIN.getDataFolder(), type.name));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
