/*
 * Checks jailing with the duty stick. A hit moves the player to the selected jail, makes them
 * invulnerable and counts down jailtime, 60 seconds by default. When the time is up, the player is
 * brought back to where they were taken. The other tests cover refusals, what a jailed player may
 * not do, the allow switches, /release and /release all, and sentences kept across a quit, a stop
 * and a reload. Each run returns only what was printed during that call, so has and lacks see just
 * those lines.
 */
package ecry.jailstick.jailstickplus;

import org.junit.jupiter.api.Test;

/** Jobs 11, 12, 13 and 19: jailing, the rules while jailed, /release and sentences that last. */
class JailingTest extends PluginTest {

    @Test
    void theStickJailsAndTheSentenceEnds() throws Exception {
        start();
        run(SETUP);
        // Sneaking while right-clicking the stick selects a reason instead of a jail, and the
        // thief is placed at 5.5 64 3 so that the return there can be checked.
        run("admin /reason add theft Stole &cstuff :\\", "sneak cop on", "click cop right air", "sneak cop off", "move thief 5.5 64 3");
        // The &c colour code is gone from the broadcast reason but the trailing backslash is kept,
        // and the hit itself is cancelled, so jailing deals no damage.
        has(run("hit cop thief", "inv cop"), "[broadcast] [JailStick] thief has been jailed!", "[broadcast] [JailStick] reason: Stole stuff :\\",
                "(cancelled)", "0: STICK \"alpha\" [No reason set!]");
        // The first tick already takes a second off, so a jailtime of 60 shows as 59.
        has(run("where thief", "tick 1"), "thief is at world 100 70 100, invulnerable: true", "[thief actionbar] remaining time in jail: 59 seconds");
        lacks(run("tick 1198"), "released");
        // The ticks 1 + 1198 + 1 add up to 1200, which is 60 seconds at 20 ticks a second, and the
        // release comes on the last of them. The player returns to the exact position, not the
        // block.
        has(run("tick 1", "where thief"), "[broadcast] [JailStick] thief has been released!", "thief is at world 5.5 64 3, invulnerable: false");
        lacks(run("wait 5"), "[thief actionbar]");
    }

    @Test
    void jailingIsRefused() throws Exception {
        start("require-wanted-to-jail: true");
        run(SETUP);
        run("join vip jailstick.bypass", "join cop2 jailstick.police", "cop2 /duty");
        // With require-wanted-to-jail, a hit on a player who is not on the wanted list is refused
        // and cancelled.
        has(run("hit cop thief"), "[cop] this player isn't wanted", "(cancelled)");
        run("cop /wanted add vip", "cop /wanted add thief");
        // vip is wanted but holds jailstick.bypass, so the hit neither jails vip nor makes vip
        // invulnerable.
        lacks(run("hit cop vip", "where vip"), "jailed", "invulnerable: true");
        has(run("click cop left air", "hit cop thief"), "[cop] [JailStick] your stick is in cooldown!");
        // The cooldown is over within a wait of 3 and then announces itself.
        has(run("wait 3"), "[cop] [JailStick] your stick is ready again!");
        has(run("hit cop thief"), "thief has been jailed!");
        run("wait 3", "cop /wanted add thief");
        // A player who is already jailed can't be jailed again, even after being made wanted
        // again.
        has(run("hit cop thief"), "[cop] this player is already jailed!");
        run("admin /setjail beta", "admin /deljail beta");
        // Deleting a jail clears the cop's selection, so the next hit asks for a jail.
        has(run("cop /wanted add cop2", "hit cop cop2"), "[cop] you need to chose a jail first!");
    }

    @Test
    void jailedPlayersAreHeldAndCopsMayNotHit() throws Exception {
        // allow-pickup alone still leaves pickups by jailed players cancelled; the next test also
        // sets allow-jailed-to-pickup.
        start("allow-pickup: true");
        run(SETUP);
        run("join thief2", "join civ", "hit cop thief", "wait 3", "hit cop thief2");
        has(run("thief /jails"), "[thief] [JailStick] thief, you can't use commands while jailed!", "(cancelled)");
        has(run("click thief left block"), "[thief] [JailStick] thief, you can't break blocks while jailed!", "(cancelled)");
        has(run("give thief BREAD", "drop thief"), "(cancelled)");
        has(run("pickup thief DIRT"), "(cancelled)");
        has(run("hit thief thief2"), "(cancelled)");
        has(run("hit thief cop"), "(cancelled)");
        // A jailed player who dies respawns in the jail.
        has(run("die thief", "respawn thief", "where thief"), "thief is at world 100 70 100");
        // By default a cop's hit on a free player is cancelled, even when the cop holds no stick.
        has(run("give cop BREAD", "hit cop civ"), "(cancelled)");
    }

    @Test
    void theAllowSwitchesLetEachActionThrough() throws Exception {
        start("allow-cops-to-hit-players: true", "allow-jailed-to-hit-each-other: true", "allow-jailed-to-hit-cops: true",
                "allow-jailed-to-break-blocks: true", "allow-jailed-to-command: true", "allow-drop: true", "allow-jailed-to-drop: true",
                "allow-pickup: true", "allow-jailed-to-pickup: true", "make-jailed-players-invulnerable: false",
                "enter-in-cooldown-after-jail: false", "cooldown-messages: actionbar", "show-remaining-time-to-jailed-players: false");
        run(SETUP);
        run("join thief2", "join civ", "give thief BREAD", "give cop BREAD 1");
        // With enter-in-cooldown-after-jail set to false, the second jailing can follow the first
        // at once.
        String printed = run("hit cop thief", "hit cop thief2", "where thief", "wait 1");
        has(printed, "thief has been jailed!", "thief2 has been jailed!", "invulnerable: false");
        lacks(printed, "actionbar] remaining time");
        // With every switch on, none of the actions cancelled in the previous test is cancelled
        // here.
        lacks(run("thief /jails", "click thief left block", "drop thief", "pickup thief DIRT", "hit thief thief2", "hit thief cop",
                "drop cop", "pickup cop DIRT", "give cop BREAD", "hit cop civ"), "(cancelled)");
        // With cooldown-messages set to actionbar, the cooldown messages go to the action bar
        // instead of the chat.
        has(run("give cop STICK", "click cop left air", "hit cop civ", "wait 3"),
                "[cop actionbar] [JailStick] your stick is in cooldown!", "[cop actionbar] [JailStick] your stick is ready again!");
    }

    @Test
    void releaseEndsASentenceEarly() throws Exception {
        start();
        run(SETUP);
        run("join thief2", "move thief 5 64 5", "hit cop thief", "wait 3", "hit cop thief2");
        // Police get only the jailed players as completions, while thief2 lacks jailstick.police
        // and gets Bukkit's default list of online names.
        has(run("tab cop /release"), "[cop tab] thief, thief2");
        has(run("tab thief2 /release"), "[thief2 tab] admin, cop, thief, thief2");
        has(run("cop /release thief", "where thief"), "[broadcast] [JailStick] thief has been released!", "thief is at world 5 64 5, invulnerable: false");
        // An offline player can still be released by name.
        has(run("quit thief2", "cop /release thief2"), "[cop] Player successfully released!");
        // After an early release, no later timer releases the player or holds them back.
        lacks(run("wait 60", "thief /jails"), "released", "[thief actionbar]", "(cancelled)");
        // A missing name, an unknown name and a caller without permission each get only a message.
        has(run("cop /release", "cop /release nobody", "thief /release thief"), "[cop] correct usage /release [player]",
                "[cop] this player doesn't exist or you tried to /release all", "[thief] [JailStick] you don't have permission to do this!");
    }

    @Test
    void releaseAllAnswersOnce() throws Exception {
        start();
        run(SETUP);
        run("join thief2", "move thief 5 64 5", "hit cop thief", "wait 3", "hit cop thief2");
        String printed = run("cop /release all", "where thief", "wait 60");
        has(printed, "thief is at world 5 64 5, invulnerable: false");
        // /release all returns the players and ends their countdown without the per-player
        // broadcast.
        lacks(printed, "has been released!", "actionbar] remaining");
        // A single line answers for all the released players, and a repeat with nobody jailed
        // answers once as well.
        assertOnce(printed, "[cop] released everyone");
        assertOnce(run("cop /release all"), "[cop] released everyone");
    }

    @Test
    void releaseAllMayBeSwitchedOff() throws Exception {
        start("enable-release-all: false");
        run(SETUP);
        // With enable-release-all set to false, "all" is looked up as a player name and is not
        // found.
        has(run("hit cop thief", "cop /release all"), "[cop] this player doesn't exist or you tried to /release all");
    }

    @Test
    void aJailedPlayerWhoQuitsServesTheRest() throws Exception {
        start();
        run(SETUP);
        run("move thief 5 64 5", "hit cop thief", "wait 10", "quit thief", "wait 20", "tick 10", "join thief");
        // The time offline counts: 60 − 10 served − 20 offline leaves 30, which shows as 29 after
        // the first tick back.
        has(run("where thief", "thief /jails", "tick 10"), "thief is at world 100 70 100, invulnerable: true", "(cancelled)",
                "[thief actionbar] remaining time in jail: 29 seconds");
        // The remaining 30 seconds then end the sentence at the original position.
        has(run("wait 30", "where thief"), "[broadcast] [JailStick] thief has been released!", "thief is at world 5 64 5, invulnerable: false");
    }

    @Test
    void sentencesLastAStopAndAReload() throws Exception {
        start();
        run(SETUP);
        run("join thief2", "move thief 5 64 5", "hit cop thief", "wait 3", "hit cop thief2", "wait 10", "stop");
        // ReadOnlyDataBase.yml keeps each sentence. For thief that is 60 − (3 + 10) = 47 seconds
        // left, plus the return position, its world and the jail name.
        has(file("ReadOnlyDataBase.yml"), "thief: ", ": 47", "X: 5", "JAIL: alpha", "WORLD: world");
        start();
        run("join thief2", "wait 1", "reload");
        // thief2 had 60 − 10 = 50 seconds left at the stop; the wait of 1 and the first tick after
        // the reload bring that to 48, and the jail position is kept.
        has(run("where thief2", "tick 1"), "thief2 is at world 100 70 100", "[thief2 actionbar] remaining time in jail: 48 seconds");
        run("join thief");
        // thief joins after the restart and is released when the 47 saved seconds have passed.
        has(run("where thief", "wait 47", "where thief"), "thief is at world 100 70 100", "thief has been released!", "thief is at world 5 64 5");
    }

    /**
     * Fails if line is missing, or if it is printed again after its first occurrence.
     */
    private static void assertOnce(String printed, String line) {
        has(printed, line);
        lacks(printed.substring(printed.indexOf(line) + line.length()), line);
    }
}
