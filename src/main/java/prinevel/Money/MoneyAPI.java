/*
 * Stores each balance as a double at name.Money, and every change goes through setMoney, which
 * writes the whole file back. The constructor registers itself as the instance getInstance
 * returns, which is null until one is built.
 */
package prinevel.Money;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Balances are kept in money.yml under each player name, as TockensAPI keeps tockens. Every call
 * reads the file again, so nothing is cached between calls.
 */
@Deprecated
public class MoneyAPI {

	private Money plugin;
	private static MoneyAPI singleton;
	
	public MoneyAPI(Money plugin) {
		
		this.plugin = plugin;
		singleton = this;
	}
	
	private File getMoneyFile() {
		
		return new File(plugin.getDataFolder(), "money.yml");
	}
	
	private FileConfiguration getMoneyConfig() {
		
		return YamlConfiguration.loadConfiguration(getMoneyFile());
	}
	
	public static MoneyAPI getInstance() {
		
		return singleton;
	}
	
	public boolean hasMoney(String name) {
		
		return getMoneyConfig().contains(name);
	}
	
	public double getMoney(Player player) {
		
		return getMoney(player.getName());
	}
	
	public double getMoney(String name) {
		
		// An unknown name gives 0.0, so addMoney on it stores just the amount.
		return getMoneyConfig().getDouble(name+".Money");
	}
	
	public String getMoneyString(double money) {
		
		// 10 gives 10.0$ and 12.5 gives 12.5$.
		return money+"$";
	}
	
	public void addMoney(String name, double amount) {
		
		setMoney(name, getMoney(name) + amount);
	}
	
	public void removeMoney(Player player, double amount) {
		
		removeMoney(player.getName(), amount);
	}
	
	public void removeMoney(String name, double amount) {
		
		// No floor is kept, so 3 minus 5 stores -2.0.
		setMoney(name, getMoney(name) - amount);
	}
	
	public void setMoney(String name, double amount) {
		
		FileConfiguration conf = getMoneyConfig();
		// Setting a balance also creates the name's section, which makes hasMoney true from then
		// on.
		conf.set(name+".Money", amount);
		try {
			conf.save(getMoneyFile());
		} catch (Exception e) {}
	}
}
