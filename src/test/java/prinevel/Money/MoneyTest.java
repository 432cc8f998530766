/*
 * Runs the plugin end to end: each test feeds lines such as "join m1", "op a1", "m1 /money" or
 * "papi s1 %money_money%" to Console, then compares the "[sender] message" lines it printed or
 * reads the YAML files saved under plugins/Money. The buffer and console are static and shared by
 * every test. Some tests also call EconomyProfile, MoneyAPI and TockensAPI directly and check that
 * the commands agree.
 */
package prinevel.Money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import prinevel.Money.api.EconomyProfile;
import prinevel.Money.api.event.EconomyProfileLoadEvent;
import standin.Console;

/**
 * Drives the stand-in server's console with the plugin, as the README's start command does. The plugin
 * is enabled once for the whole run, so each test uses players of its own.
 */
public class MoneyTest {

    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static Console console;

    @BeforeAll
    static void start() throws Exception {
        // Deletes files from an earlier run so balances start empty, as the 0.0 expected for r2
        // needs; reverse order puts each file before its folder, which can only be deleted once
        // empty.
        if(Files.exists(Path.of("plugins"))) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        console = new Console(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Feeds the lines to the console and gives back what it printed. */
    private static String run(String... lines) throws InterruptedException {
        // Without the reset, output from earlier calls and tests would be part of the compared
        // text.
        output.reset();
        for(String line : lines) console.line(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    private static YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/Money", name));
    }

    @Test
    void moneyShowsOwnAndOtherBalance() throws Exception {
        // A line starting with "/" runs as the console, any other as the named player; asking for
        // someone else's balance adds their name in brackets, as in "12.5 (m1)".
        assertEquals("""
                [console] Zmieniono balans pieniezny gracza.
                [m1] [PIENIADZE] 12.5
                [m2] [PIENIADZE] 12.5 (m1)
                """, run("join m1", "join m2", "/amoney set m1 12.5", "m1 /money", "m2 /money m1"));
    }

    @Test
    void tokensShowsOwnAndOtherCount() throws Exception {
        // Tokens print as whole numbers, "4", where money prints as a double, "12.5" or "20.0".
        assertEquals("""
                [console] Zmieniono balans token'ow gracza.
                [t1] [TOKEN'Y] 4
                [t2] [TOKEN'Y] 4 (t1)
                """, run("join t1", "join t2", "/atokens set t1 4", "t1 /tokens", "t2 /tokens t1"));
    }

    @Test
    void payMovesMoneyAndTellsBoth() throws Exception {
        run("join p1", "join p2", "/amoney set p1 50");
        // Paying 20 out of 50 leaves p1 with 30.0 and p2 with 0 + 20 = 20.0.
        assertEquals("""
                [p1] Wyslano 20.0 do gracza p2.
                [p2] Otzymano 20.0 od gracza p1.
                [p1] [PIENIADZE] 30.0
                [p2] [PIENIADZE] 20.0
                """, run("p1 /pay p2 20", "p1 /money", "p2 /money"));
    }

    @Test
    void adminMoneySetsAddsAndTakes() throws Exception {
        // a1 is made op to pass the permission check that refuses q1 later; each confirmation goes
        // to whoever ran the command, and 10 + 5 - 3 gives 12.0.
        assertEquals("""
                [a1] Zmieniono balans pieniezny gracza.
                [a1] Zmieniono balans pieniezny gracza.
                [console] Zmieniono balans pieniezny gracza.
                [a2] [PIENIADZE] 12.0
                """, run("join a1", "join a2", "op a1", "a1 /amoney set a2 10", "a1 /amoney add a2 5",
                "/amoney take a2 3", "a2 /money"));
    }

    @Test
    void adminTokensSetsAddsAndTakes() throws Exception {
        assertEquals("""
                [console] Zmieniono balans token'ow gracza.
                [console] Zmieniono balans token'ow gracza.
                [console] Zmieniono balans token'ow gracza.
                [b1] [TOKEN'Y] 12
                """, run("join b1", "/atokens set b1 10", "/atokens add b1 5", "/atokens take b1 3", "b1 /tokens"));
    }

    @Test
    void profileSavedAtQuitComesBackAtJoin() throws Exception {
        // Quitting writes the profile to eco.yml under eco.<name>.money and eco.<name>.tokens, and
        // joining again reads it back.
        run("join s1", "/amoney set s1 7", "/atokens set s1 2", "quit s1");
        assertEquals(7.0, file("eco.yml").getDouble("eco.s1.money"));
        assertEquals(2, file("eco.yml").getInt("eco.s1.tokens"));
        assertEquals("""
                [s1] [PIENIADZE] 7.0
                [s1] [TOKEN'Y] 2
                """, run("join s1", "s1 /money", "s1 /tokens"));
        Player player = Bukkit.getPlayer("s1");
        // The expected 12.0 is the saved 7.0 plus this 5, so a change made while the load is
        // pending must survive the load; papi then shows the same value as /money.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The load's task runs after this one, so the addition comes before the file is read.
                EconomyProfile.load(player);
                EconomyProfile.get(player).addMoney(5);
            }
        }.runTaskAsynchronously(Money.getInstance());
        assertEquals("[s1] [PIENIADZE] 12.0\n[papi] 12.0\n", run("s1 /money", "papi s1 %money_money%"));
    }

    @Test
    void placeholdersGiveMoneyTokensOrUnknown() throws Exception {
        run("join h1", "/amoney set h1 3", "/atokens set h1 4");
        // A parameter the expansion doesn't know, here other, gives "<?>".
        assertEquals("[papi] 3.0 4 <?>\n", run("papi h1 %money_money% %money_tokens% %money_other%"));
    }

    /**
     * The list is thread-safe because the event is asynchronous and may reach onLoad off the
     * test's thread.
     */
    public static class LoadListener implements Listener {

        final List<String> loaded = new CopyOnWriteArrayList<>();

        @EventHandler
        public void onLoad(EconomyProfileLoadEvent event) {
            loaded.add(event.getPlayer().getName());
        }
    }

    @Test
    void loadEventReachesOtherPlugins() throws Exception {
        LoadListener listener = new LoadListener();
        // Only loads after this registration are seen, so joining e1 must give exactly one entry.
        Bukkit.getServer().getPluginManager().registerEvents(listener, Money.getInstance());
        run("join e1");
        assertEquals(List.of("e1"), listener.loaded);
    }

    @Test
    void profileApiChangesWhatCommandsShow() throws Exception {
        run("join f1");
        Player player = Bukkit.getPlayer("f1");
        EconomyProfile.get(player).addMoney(8);
        EconomyProfile.FastAccess.takeMoney(player, 2);
        EconomyProfile.FastAccess.addTokens(player, 3);
        // Adding 8, taking 2 and adding 3 tokens give 6.0 money and 3 tokens, whether through the
        // profile or the FastAccess helpers.
        assertEquals(6.0, EconomyProfile.FastAccess.getMoney(player));
        assertEquals("""
                [f1] [PIENIADZE] 6.0
                [f1] [TOKEN'Y] 3
                """, run("f1 /money", "f1 /tokens"));
        // Saving with 0 must write eco.yml and leave the profile loaded, whereas saving with the
        // player's own entity id, as in payRefusesAndChangesNothing, leaves commands reporting the
        // profile missing.
        EconomyProfile.get(player).save(0);
        run("");
        assertEquals(6.0, file("eco.yml").getDouble("eco.f1.money"));
        assertTrue(EconomyProfile.get(player).hasLoaded());
    }

    @Test
    void earlierApisKeepBalancesInTheirFiles() throws Exception {
        MoneyAPI money = MoneyAPI.getInstance();
        // MoneyAPI needs no online player: 10 + 5 - 3 gives 12.0 in money.yml under o1.Money.
        money.setMoney("o1", 10);
        money.addMoney("o1", 5);
        money.removeMoney("o1", 3);
        assertEquals(12.0, file("money.yml").getDouble("o1.Money"));
        assertTrue(money.hasMoney("o1"));
        // createPlayerTockens takes a Player, so o1 must join first; afterwards the file must hold
        // both o1.Tockens and o1.Tockens at last login.
        run("join o1");
        TockensAPI tockens = TockensAPI.getInstance();
        tockens.setTockens("o1", 4);
        tockens.createPlayerTockens(Bukkit.getPlayer("o1"));
        assertEquals(4.0, file("tockens.yml").getDouble("o1.Tockens"));
        assertTrue(file("tockens.yml").contains("o1.Tockens at last login"));
    }

    @Test
    void payRefusesAndChangesNothing() throws Exception {
        run("join r1", "join r2", "/amoney set r1 10");
        // One refusal each for a missing amount, "abc", 0, more than the 10 held, an unknown
        // player, which gets two lines, and the console as payer; the balances after show nothing
        // moved.
        assertEquals("""
                [r1] Uzycie: /pay <gracz> <liczba>
                [r1] Musisz podac liczbe wieksza od 0.
                [r1] Musisz podac liczbe wieksza od 0.
                [r1] Niewystarczajace srodki.
                [r1] Brak gracza na serwerze.
                [r1] Placenie offline zostanie dodane w Aktualizacji KONTRABANDA.
                [console] Komenda jest jedynie dla graczy.
                [r1] [PIENIADZE] 10.0
                [r2] [PIENIADZE] 0.0
                """, run("r1 /pay r2", "r1 /pay r2 abc", "r1 /pay r2 0", "r1 /pay r2 11", "r1 /pay nobody 1",
                "/pay r2 1", "r1 /money", "r2 /money"));
        Player noProfile = Bukkit.getPlayer("r2");
        // Saving with r2's own entity id leaves r2 without a profile, so paying to or from r2 is
        // refused and r1 keeps 10.0.
        EconomyProfile.get(noProfile).save(noProfile.getEntityId());
        assertEquals("""
                [r1] Brak gracza na serwerze (ECONOMY-PROFILE ERR).
                [r2] Brak gracza na serwerze (ECONOMY-PROFILE ERR).
                [r1] [PIENIADZE] 10.0
                """, run("r1 /pay r2 1", "r2 /pay r1 1", "r1 /money"));
    }

    @Test
    void adminCommandsRefuseAndShowUsage() throws Exception {
        run("join q1");
        for(String command : List.of("amoney", "atokens")) {
            // Non-op q1 is refused; from the console, no arguments print the list of subcommands
            // between blank lines, and add without an amount prints its usage.
            assertEquals("[q1] Brak uprawnien.\n[console] \n[console] /" + command + " set|add|take\n[console] \n"
                    + "[console] Uzycie: /" + command + " add <gracz> <liczba>\n",
                    run("q1 /" + command + " set q1 1", "/" + command, "/" + command + " add q1"));
        }
    }

    @Test
    void balancesNeedAnOnlinePlayerAndAProfile() throws Exception {
        for(String command : List.of("money", "tokens")) {
            // The console has no profile of its own, and a name with no online player gets a
            // two-line answer; money and tokens answer alike.
            assertEquals("""
                    [console] KONSOLA nie posiada profilu ekonomicznego.
                    [console] Brak gracza na serwerze
                    [console] (sprawdzanie offline zostanie dodane w Aktualizacji KONTRABANDA).
                    """, run("/" + command, "/" + command + " nobody"));
        }
    }

    @Test
    void unloadedProfileStartsLoading() throws Exception {
        run("join n1");
        new EconomyProfile(Bukkit.getPlayer("n1"));
        // A new EconomyProfile leaves n1's profile unloaded, so the first query shows the loading
        // text and starts the load, and the next shows n1's 0.0; the console asking for n1's
        // tokens behaves the same.
        assertEquals("[n1] [PIENIADZE] Wczytywanie...\n[n1] [PIENIADZE] 0.0\n", run("n1 /money", "n1 /money"));
        new EconomyProfile(Bukkit.getPlayer("n1"));
        assertEquals("[console] [TOKEN'Y] Wczytywanie...\n[console] [TOKEN'Y] 0 (n1)\n", run("/tokens n1", "/tokens n1"));
    }
}
