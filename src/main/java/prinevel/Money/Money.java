/*
 * Sets the plugin up when the server enables it: it stores itself for getInstance(), creates
 * MoneyAPI and TockensAPI over this plugin, gives each of the five commands its executor, and
 * registers the join and quit listeners and the placeholder expansion.
 */
package prinevel.Money;

import org.bukkit.plugin.java.JavaPlugin;

import prinevel.Money.commands.AdminMoneyCommand;
import prinevel.Money.commands.AdminTokensCommand;
import prinevel.Money.commands.MoneyCommand;
import prinevel.Money.commands.PayCommand;
import prinevel.Money.commands.TokensCommand;
import prinevel.Money.listeners.JoinListener;
import prinevel.Money.listeners.QuitListener;
import prinevel.Money.utils.PlaceholderManager;

public class Money extends JavaPlugin {

    private static Money instance;

    @Override
    public void onEnable() {
        // Set first, so getInstance() already returns this plugin while the objects below are
        // built.
        instance = this;

        // The earlier version's stores stay reachable for other plugins through getInstance().
        new MoneyAPI(this);
        new TockensAPI(this);

        // getCommand gives null for a name plugin.yml doesn't declare, so each of these names must
        // be declared there.
        getCommand("money").setExecutor(new MoneyCommand());
        getCommand("tokens").setExecutor(new TokensCommand());
        getCommand("pay").setExecutor(new PayCommand());
        getCommand("amoney").setExecutor(new AdminMoneyCommand());
        getCommand("atokens").setExecutor(new AdminTokensCommand());

        getServer().getPluginManager().registerEvents(new JoinListener(), this);
        getServer().getPluginManager().registerEvents(new QuitListener(), this);

        new PlaceholderManager().register();
    }

    public static Money getInstance() {
        return instance;
    }
}
