/*
 * Keeps each online player's money and token balance in memory, keyed by entity id, and persists
 * it to the ECO config under eco.<name>. load seeds zero entries in two fast-access maps,
 * registers a profile, then fills it from disk on an async task and fires EconomyProfileLoadEvent.
 * Profile setters change the fields and mirror the new value into the maps. FastAccess changes the
 * maps at once and applies the same change to the profile on an async task. save writes both
 * values back asynchronously and can drop the profile afterward.
 */
package prinevel.Money.api;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import prinevel.Money.Money;
import prinevel.Money.api.event.EconomyProfileLoadEvent;
import prinevel.Money.utils.ChatUtil;
import prinevel.Money.utils.Configs;
import prinevel.Money.utils.Configuration;

public class EconomyProfile {
	
	/**
	 * Read once when the class is first loaded, so the plugin instance must exist by then.
	 */
	private static final Money PLUGIN = Money.getInstance();
	
	private static ConcurrentHashMap<Integer, EconomyProfile> economyProfiles = new ConcurrentHashMap<>();
	
	/**
	 * Mirror balances that can be read before the profile has loaded; load puts a 0 entry for each
	 * player first, and the replace calls here only change ids that already have an entry.
	 */
	private static ConcurrentHashMap<Integer, Double> moneyFastAccess = new ConcurrentHashMap<>();
	private static ConcurrentHashMap<Integer, Integer> tokensFastAccess = new ConcurrentHashMap<>();
	
	private Player player;
	
	private double money;
	private int tokens;
	
	/**
	 * False from construction until init runs.
	 */
	private boolean loaded;
	
	public EconomyProfile(Player player) {
		this.player = player;
		this.loaded = false;
		economyProfiles.put(player.getEntityId(), this);
	}
	
	// Adds to what was added or taken before the load finished, so such changes are kept.
	public synchronized void init(double money, int tokens){
		
		this.money += money;
		this.tokens += tokens;
		
		loaded = true;
	}
	
	public double getMoney() {
		return money;
	}
	
	public int getTokens(){
		return tokens;
	}
	
	public boolean hasLoaded(){
		return loaded;
	}
	
	/**
	 * Compares the stored double against an int, so 9.5 passes for 9 but not for 10.
	 */
	public boolean hasMoney(int money) {		
		return this.money >= money;
	}
	
	public boolean hasTokens(int tokens){		
		return this.tokens >= tokens;
	}
	
	public synchronized void setMoney(double money) {
		
		moneyFastAccess.replace(player.getEntityId(), money);
		
		this.money = money;
	}
	
	public synchronized void addMoney(double money) {
		
		// The sum is taken from the field before it changes, so the map and the field end with the
		// same value; replace does nothing when the player has no map entry.
		moneyFastAccess.replace(player.getEntityId(), this.money + money);
		
		this.money += money;
	}
	
	public synchronized void takeMoney(double money) {		
		
		moneyFastAccess.replace(player.getEntityId(), this.money - money);
		
		this.money -= money;
	}
	
	public synchronized void setTokens(int tokens) {		
		
		tokensFastAccess.replace(player.getEntityId(), tokens);
		
		this.tokens = tokens;
	}
	
	public synchronized void addTokens(int tokens) {
		
		tokensFastAccess.replace(player.getEntityId(), this.tokens + tokens);
		
		this.tokens += tokens;
	}
	
	public synchronized void takeTokens(int tokens) {
		
		tokensFastAccess.replace(player.getEntityId(), this.tokens - tokens);
		
		this.tokens -= tokens;
	}
	
	public String getMoneyFormatted() {
		
		// Joins the prefix, a gray bold colour code and the raw value as Java prints a double,
		// such as 12.5.
		return Configuration.MON_PREFIX+ChatUtil.fixColor("&7&l")+" "+money;
	}
	
	public String getTokensFormatted() {
		
		return Configuration.TOK_PREFIX+ChatUtil.fixColor("&7&l")+" "+tokens;
	}
	
	public String getMoneyFormatted(Player player) {
		
		return Configuration.MON_PREFIX+ChatUtil.fixColor("&7&l")+" "+money+ChatUtil.fixColor(" &7(")+player.getName()+")";
	}
	
	public String getTokensFormatted(Player player) {
		
		return Configuration.TOK_PREFIX+ChatUtil.fixColor("&7&l")+" "+tokens+ChatUtil.fixColor(" &7(")+player.getName()+")";
	}
	
	/**
	 * Writes under a lock on the Configs class on an async task; a non-zero id also removes that
	 * id's profile once written, while the fast-access entries stay.
	 */
	public void save(int id) {
		
		new BukkitRunnable(){

			@Override
			public void run() {
				
				// One save at a time, so a parallel save can't write the file over this one.
				synchronized(Configs.class){
					YamlConfiguration conf = Configs.load(Configs.Config.ECO);
					
					conf.set("eco."+player.getName()+".money", money);
					conf.set("eco."+player.getName()+".tokens", tokens);
					
					Configs.save(conf, Configs.Config.ECO);
				}
				
				// Passing 0 saves without unloading, so get keeps returning the profile.
				if(id != 0){
					economyProfiles.remove(id);
				}				
			}
		}.runTaskAsynchronously(PLUGIN);		
	}
	
	private static void setMoneyFastAccess(Player player, double money){
		
		int id = player.getEntityId();
		
		if(moneyFastAccess.containsKey(id)){
			moneyFastAccess.replace(id, money);
		}else{
			moneyFastAccess.put(id, money);
		}
	}
	
	private static void setTokensFastAccess(Player player, int tokens){
		
		int id = player.getEntityId();
		
		if(tokensFastAccess.containsKey(id)){
			tokensFastAccess.replace(id, tokens);
		}else{
			tokensFastAccess.put(id, tokens);
		}
	}
	
	public static void load(Player player){		
		
		// The zero entries exist before the profile does, so FastAccess calls made during the load
		// find a key to replace.
		setMoneyFastAccess(player, 0.0D);
		setTokensFastAccess(player, 0);
		
		EconomyProfile profile = new EconomyProfile(player);
		
		new BukkitRunnable(){

			@Override
			public void run() {

				String name = player.getName();
				
				YamlConfiguration conf = Configs.load(Configs.Config.ECO);
				
				// A player with no saved section starts at 0, and the fast values keep what was
				// added to the zeros set above.
				if(conf.contains("eco."+name)){
					
					double money = conf.getDouble("eco."+name+".money");
					int tokens = conf.getInt("eco."+name+".tokens");
					
					// Trace: if a FastAccess add of 5 reached the profile before this point, its
					// money is already 5, so loading 100 gives 105, and that total is then copied
					// into the map.
					profile.init(money, tokens);
					
					setMoneyFastAccess(player, profile.getMoney());
					setTokensFastAccess(player, profile.getTokens());
				}else{
					profile.init(0.0D, 0);
				}
				
				// Fired from the async task, after init, in both branches.
				Bukkit.getServer().getPluginManager().callEvent(new EconomyProfileLoadEvent(player));
			}			
		}.runTaskAsynchronously(PLUGIN);		
	}
	
	public static EconomyProfile get(Player player){		
		
		int id = player.getEntityId();
		
		// Null before load and after a save with a non-zero id has removed the profile.
		if(economyProfiles.containsKey(id)){
			return economyProfiles.get(id);
		}else{
			return null;
		}
	}
	
	//PUBLIC CLASS FOR FAST ACCESS TO PLAYERS MONEY AND TOKENS BECAUSE GET FROM EconomyProfile MAY BE TEMPORARY NULL
	public static class FastAccess{
		
		/***
		 * 
		 * @param player
		 * @return account balance | 0.0D - if player has not been loaded yet
		 */
		public static double getMoney(Player player){
			
			int id = player.getEntityId();
			
			// Unboxes the map value, so the player must have gone through load first.
			return moneyFastAccess.get(id);
		}
		
		public static int getTokens(Player player){
			
			int id = player.getEntityId();
			
			return tokensFastAccess.get(id);
		}
		
		public static void addMoney(Player player, double money){
			
			int id = player.getEntityId();
			// The map changes at once and the profile follows on an async task; if no profile is
			// registered then, only a console message naming the player is logged and the map and
			// profile can differ.
			moneyFastAccess.replace(id, getMoney(player) + money);
			
			new BukkitRunnable(){

				@Override
				public void run() {
					
					EconomyProfile profile = get(player);
					
					if(profile == null) {
						Bukkit.getConsoleSender().sendMessage("ERR. Nie mozna dodac pieniedzy dla "+player.getName());
					}else{						
						profile.addMoney(money);
					}						
				}
				
			}.runTaskAsynchronously(Money.getInstance());
		}
		
		public static void addTokens(Player player, int tokens){
			
			int id = player.getEntityId();
			tokensFastAccess.replace(id, getTokens(player) + tokens);
			
			new BukkitRunnable(){

				@Override
				public void run() {
					
					EconomyProfile profile = get(player);
					
					if(profile == null) {
						Bukkit.getConsoleSender().sendMessage("ERR. Nie mozna dodac token'ow dla "+player.getName());
					}else{						
						profile.addTokens(tokens);
					}						
				}
				
			}.runTaskAsynchronously(Money.getInstance());
		}
		
		public static void takeMoney(Player player, double money){
			
			int id = player.getEntityId();
			moneyFastAccess.replace(id, getMoney(player) - money);
			
			new BukkitRunnable(){

				@Override
				public void run() {
					
					EconomyProfile profile = get(player);
					
					if(profile == null) {
						Bukkit.getConsoleSender().sendMessage("ERR. Nie mozna odebrac pieniedzy "+player.getName());
					}else{						
						profile.takeMoney(money);
					}						
				}
				
			}.runTaskAsynchronously(Money.getInstance());
		}
		
		public static void takeTokens(Player player, int tokens){
			
			int id = player.getEntityId();
			// Same two-step update as addTokens, with the amount subtracted.
			tokensFastAccess.replace(id, getTokens(player) - tokens);
			
			new BukkitRunnable(){

				@Override
				public void run() {
					
					EconomyProfile profile = get(player);
					
					if(profile == null) {
						Bukkit.getConsoleSender().sendMessage("ERR. Nie mozna odebrac token'ow "+player.getName());
					}else{						
						profile.takeTokens(tokens);
					}						
				}
				
			}.runTaskAsynchronously(Money.getInstance());
		}
	}
}
