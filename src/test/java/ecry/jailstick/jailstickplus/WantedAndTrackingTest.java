/*
 * Checks the wanted list kept by /wanted, and the /wantedlist inventory that shows wanted players
 * and starts tracking on a click. It also covers compass tracking with /track, /trackstop and
 * right-clicks. The cop is never moved, and the printed distances match a cop at 0 64 0.
 */
package ecry.jailstick.jailstickplus;

import org.junit.jupiter.api.Test;

/** Jobs 14, 15 and 16: the wanted list, its GUI and tracking with the compass. */
class WantedAndTrackingTest extends PluginTest {

    @Test
    void wantedKeepsTheWantedList() throws Exception {
        start();
        run("join cop jailstick.police", "join thief", "join civ");
        // Both the wanted player and the cop are told.
        has(run("cop /wanted add thief"), "[thief] you're now wanted!", "[cop] player added to the wanted list");
        has(run("cop /wanted add thief"), "[cop] the player is already in the wanted list");
        has(run("cop /wanted check thief"), "[cop] The player thief is wanted");
        has(run("cop /wanted remove thief", "cop /wanted check thief"), "[cop] removed player from wanted list", "[cop] this player isn't wanted");
        // An unknown player, a bare /wanted and an unknown subcommand each get their own answer.
        has(run("cop /wanted add nobody", "cop /wanted", "cop /wanted list thief"), "[cop] this player doesn't exist",
                "[cop] Correct usage: /wanted check [Player]", "[cop] not enough arguments");
        has(run("civ /wanted add thief"), "[civ] not enough permissions");
        has(run("tab cop /wanted"), "[cop tab] add, remove, check");
        // After the subcommand WantedTC returns null, so the online names are offered.
        has(run("tab cop /wanted add"), "[cop tab] cop, thief, civ");
        // civ lacks jailstick.police and gets the same default names for the first word.
        has(run("tab civ /wanted"), "[civ tab] cop, thief, civ");
    }

    @Test
    void wantedlistShowsHeadsAndTracksTheClickedOne() throws Exception {
        start();
        run(SETUP);
        run("join civ", "cop /wanted add thief", "move thief 30 64 40");
        // /wantedlist first requires duty and then a compass in either hand; slot 40 is the off
        // hand.
        has(run("admin /wantedlist"), "[admin] You're not on duty!");
        has(run("cop /wantedlist"), "[cop] You need to hold a compass in your main or off hand!");
        // Only wanted players get a head, starting at slot 1, so civ is not listed.
        has(run("give cop COMPASS 40", "cop /wantedlist", "gui cop"), "wanted players list", "1: PLAYER_HEAD \"thief\"");
        lacks(run("gui cop"), "civ");
        // Clicks in this inventory are cancelled, and a right click on a head starts no tracking.
        has(run("gui cop 0"), "(cancelled)");
        has(run("gui cop 1 right"), "(cancelled)");
        lacks(run("where cop"), "compass: 30 64 40");
        // A wanted player in another world can't be picked from the list.
        has(run("move thief 30 64 40 nether", "gui cop 1"), "[cop] this player is offline or in a different world!");
        run("move thief 30 64 40 world", "cop /wantedlist");
        // A plain click on the head aims the compass, closes the inventory and reports 50 blocks,
        // the distance from 0 64 0 to 30 64 40, since 30² + 40² = 50².
        has(run("gui cop 1", "gui cop", "where cop"), "[cop] [JailStick] your target is 50 blocks away!", "cop has no inventory open",
                "compass: 30 64 40");
        // Picking again while already tracking is refused.
        has(run("cop /wantedlist", "gui cop 1"), "[cop] [JailStick] you are already tracking someone", "(cancelled)");
    }

    @Test
    void wantedlistShowsCompassesOnOtherVersions() throws Exception {
        version = "1.12.2";
        start();
        run(SETUP);
        run("cop /wanted add thief", "move thief 0 64 7", "give cop COMPASS 40", "cop /wantedlist");
        // On 1.12.2 the list shows compasses in place of player heads.
        has(run("gui cop"), "wanted players", "1: COMPASS \"thief\"");
        has(run("gui cop 1"), "[cop] [JailStick] your target is 7 blocks away!");
    }

    @Test
    void trackPointsTheCompassAndTellsTheDistance() throws Exception {
        start();
        run("join cop jailstick.track", "join thief", "move thief 0 64 12.9");
        has(run("cop /track thief"), "[cop] you need to hold a compass in your main hand or off hand");
        has(run("give cop COMPASS", "cop /track", "cop /track nobody"), "[cop] correct usage /track [Player]", "[cop] this player doesn't exist");
        // The distance 12.9 is reported as 12, cut down to a whole number, while the compass
        // points at the exact position.
        has(run("cop /track thief", "where cop"), "[cop] [JailStick] your target is 12 blocks away!", "compass: 0 64 12.9");
        has(run("cop /track thief"), "[cop] [JailStick] you are already tracking someone, use /trackstop first!");
        // A right-click with the compass aims it again at the thief's new position and reports the
        // new distance.
        has(run("move thief 0 64 30", "click cop right air", "where cop"), "your target is 30 blocks away!", "compass: 0 64 30");
        // A second click straight after is refused as spam, and it works again after a wait of 5.
        has(run("click cop right block"), "[cop] please don't spam this action");
        has(run("wait 5", "click cop right air"), "your target is 30 blocks away!");
        has(run("wait 5", "move thief 0 64 30 nether", "click cop right air"), "[cop] this player is in a different world!");
        has(run("cop /trackstop", "cop /trackstop"), "[cop] [JailStick] you stopped tracking your target!", "[cop] you aren't tracking anyone!");
        // /track on a target in another world names that world.
        has(run("move thief 0 64 0 nether", "cop /track thief"), "[cop] this player is in a different world!", "[cop] target's world: nether");
        has(run("join civ", "civ /track thief", "civ /trackstop"), "[civ] [JailStick] you don't have permission to do this!");
    }

    @Test
    void trackStopEndsTrackingWithoutACompass() throws Exception {
        start();
        run("join cop jailstick.track", "join thief", "give cop COMPASS", "cop /track thief", "give cop BREAD");
        // /track stop ends tracking like /trackstop, even though bread was given after the
        // compass.
        has(run("cop /track stop"), "[cop] [JailStick] you stopped tracking your target!");
        has(run("cop /track stop"), "[cop] you aren't tracking anyone!");
    }

    @Test
    void aZeroTrackMessageTimeReportsWithoutReaiming() throws Exception {
        start("track-message-time: 0");
        run("join cop jailstick.track", "join thief", "move thief 0 64 10", "give cop COMPASS", "cop /track thief", "move thief 0 64 20");
        // With track-message-time set to 0, clicks print a different distance line. Both the
        // reported 10 blocks and the compass stay at 0 64 10, although the thief has moved to 0 64
        // 20.
        has(run("click cop right air", "click cop right air", "where cop"), "[cop] the distance between you and your target is: 10 blocks!",
                "compass: 0 64 10");
        // With a zero time, repeated clicks are never refused as spam.
        lacks(run("click cop right air"), "spam");
        // A change of world is still detected without re-aiming.
        has(run("move cop 0 64 0 nether", "click cop right air"), "[cop] this player is in a different world!");
    }
}
