/*
 * Stores a balance per name in tockens.yml inside the plugin's data folder, with each name as a
 * top-level key that holds a Tockens value. Nothing is cached: each read parses the file again,
 * and each change loads it, sets one value and saves it back. The Player overloads behave like the
 * String ones, using the player's name as the key.
 */
package prinevel.Money;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@Deprecated
public class TockensAPI {

	private Money plugin;
	/**
	 * Holds the instance built most recently; null until the constructor has run once.
	 */
	private static TockensAPI singleton;
	
	public TockensAPI(Money plugin) {
		
		this.plugin = plugin;
		singleton = this;
	}
	
	public File getTockensFile() {
		
		return new File(plugin.getDataFolder(), "tockens.yml");
	}
	
	public FileConfiguration getTockensConfig() {
		
		// Parses the file fresh on every call, so a missing file yields an empty configuration and
		// reads fall back to defaults.
		return YamlConfiguration.loadConfiguration(getTockensFile());
	}
	
	public static TockensAPI getInstance() {
		
		return singleton;
	}
	
	public boolean hasTockens(Player player) {
		
		// True when the name has any top-level entry, even if no Tockens value sits under it.
		return getTockensConfig().contains(player.getName());
	}
	
	public boolean hasTockens(String name) {
		
		return getTockensConfig().contains(name);
	}
	
	public double getTockens(Player player) {
		
		// A missing path reads as 0.0.
		return getTockensConfig().getDouble(player.getName()+".Tockens");
	}
	
	public double getTockens(String name) {
		
		return getTockensConfig().getDouble(name+".Tockens");
	}
	
	public void addTockens(Player player, double amount) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		// getTockens loads the file a second time for the old value, so a missing balance counts
		// as 0 and adding 5 stores 5; any save exception is swallowed and the file stays as it
		// was.
		conf.set(player.getName()+".Tockens", getTockens(player) + amount);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {}
	}
	
	public void addTockens(String name, double amount) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		conf.set(name+".Tockens", getTockens(name) + amount);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {}
	}
	
	public void removeTockens(Player player, double amount) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		// No floor at zero: removing 5 from 3 stores -2.
		conf.set(player.getName()+".Tockens", getTockens(player) - amount);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {}
	}
	
	public void removeTockens(String name, double amount) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		conf.set(name+".Tockens", getTockens(name) - amount);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {}
	}
	
	public void setTockens(Player player, double amount) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		conf.set(player.getName()+".Tockens", amount);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {}
	}
	
	public void setTockens(String name, double amount) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		conf.set(name+".Tockens", amount);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {}
	}
	
	public void createPlayerTockens(Player player) {
		
		File file = getTockensFile();
		FileConfiguration conf = getTockensConfig();
		
		double startTockens = plugin.getConfig().getDouble("Starting Tockens");
		// Defaults only fill keys that are absent, so an existing balance is kept while a new name
		// gets Starting Tockens for both values, or 0 if that config key is missing.
		conf.addDefault(player.getName()+".Tockens", startTockens);
		conf.addDefault(player.getName()+".Tockens at last login", startTockens);
		conf.options().copyDefaults(true);
		try {
			conf.save(file);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
