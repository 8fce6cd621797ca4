/*
 * Checks the admin side of jails and reasons, stored in ReadOnlyJails.yml and ReadOnlyReasons.yml,
 * and how the duty stick chooses among them. Both are kept as numbered keys under a count. The
 * tests therefore check the printed answers and also how the file is renumbered after a deletion.
 */
package ecry.jailstick.jailstickplus;

import org.junit.jupiter.api.Test;

/** Jobs 6 to 10: jails, reasons and the stick's selection of them. */
class JailsAndReasonsTest extends PluginTest {

    @Test
    void setjailMakesOrMovesAJailAtTheBlockPosition() throws Exception {
        start();
        run("join admin jailstick.admin jailstick.jails", "move admin 10.7 64 -3.2");
        has(run("admin /setjail"), "[admin] usage: /setjail [jail name]");
        has(run("admin /setjail alpha"), "[admin] [JailStick] jail set!");
        // The jail takes the block position, so 10.7 becomes 10 and -3.2 becomes -4, as flooring
        // gives.
        has(file("ReadOnlyJails.yml"), "jailcount: 1", "Jail1: alpha", "alphaX: 10", "alphaY: 64", "alphaZ: -4", "alphaWORLD: world");
        // Setting an existing name moves that jail, here to another world, and keeps jailcount at
        // 1.
        has(run("move admin 5 70 5 nether", "admin /setjail alpha"), "position of jail : alpha has been reset successfully!");
        has(file("ReadOnlyJails.yml"), "jailcount: 1", "alphaX: 5", "alphaWORLD: nether");
        has(run("join civ", "civ /setjail beta"), "[civ] [JailStick] you don't have permission to do this!");
    }

    @Test
    void jailsListsTheJails() throws Exception {
        start();
        run("join admin jailstick.admin jailstick.jails");
        has(run("admin /jails"), "[admin] there are no jails!");
        has(run("admin /setjail alpha", "admin /setjail beta", "admin /jails"), "[admin] jail 1: alpha", "[admin] jail 2: beta");
    }

    @Test
    void deljailRenumbersAndResetsTheSelections() throws Exception {
        start();
        run(SETUP);
        run("admin /setjail beta", "admin /setjail gamma", "admin /jails");
        has(run("tab admin /deljail"), "[admin tab] alpha, beta, gamma");
        // thief has no right to the jail names and gets Bukkit's default list of online names
        // instead.
        has(run("tab thief /deljail"), "[thief tab] admin, cop, thief");
        has(run("admin /deljail zeta"), "[admin] this jail does not exist");
        // Deleting a jail also tells the policemen.
        has(run("admin /deljail alpha"), "[admin] jail deleted successfully!", "[cop] A jail has been deleted");
        // The jails after the deleted one each move down one number, and the count falls from 3 to
        // 2.
        has(file("ReadOnlyJails.yml"), "jailcount: 2", "Jail1: beta", "Jail2: gamma");
        lacks(file("ReadOnlyJails.yml"), "alpha");
        // The cop had alpha selected, so its deletion clears the selection.
        has(run("hit cop thief"), "[cop] you need to chose a jail first!");
        has(run("click cop right air"), "selected jail: beta");
    }

    @Test
    void reasonKeepsTheReasonList() throws Exception {
        start();
        run("join admin jailstick.admin", "join cop jailstick.police");
        // The &c colour code does not appear in the printed reason text.
        has(run("admin /reason add theft Stole &cstuff"), "[admin] reason: theft ( Stole stuff ) successfully set!");
        // Any text containing '$' is refused.
        has(run("admin /reason add fraud Paid $5"), "You are not allowed to use the symbol '$'");
        has(run("admin /reason add theft again"), "[admin] this reason already exists!");
        run("admin /reason add murder Killed", "admin /reason add arson Burnt");
        has(run("tab admin /reason"), "[admin tab] add, remove");
        // ReasonsTC reads Reason1 to ReasonN, so the keys come in the order they were added.
        has(run("tab admin /reason remove"), "[admin tab] theft, murder, arson");
        // cop lacks jailstick.admin, so ReasonsTC returns null and the online names appear.
        has(run("tab cop /reason"), "[cop tab] admin, cop");
        run("stop");
        start();
        has(run("join admin jailstick.admin", "admin /reason remove murder"), "[admin] deleted reason murder successfully!");
        // The reasons survive a restart, and removing the middle one moves arson from Reason3 to
        // Reason2, with its text under arsonDISPLAY.
        has(file("ReadOnlyReasons.yml"), "reasoncount: 2", "Reason1: theft", "Reason2: arson", "arsonDISPLAY: Burnt");
        lacks(file("ReadOnlyReasons.yml"), "murder");
        has(run("admin /reason remove murder"), "[admin] this reason does not exist!");
        // Any first word other than add or remove prints the usage help.
        has(run("admin /reason drop theft"), "[admin] Command usages:", "EXAMPLE:");
    }

    @Test
    void theStickCyclesJailsAndReasons() throws Exception {
        start();
        run("join admin jailstick.admin", "join cop jailstick.police", "give admin STICK", "admin /setduty", "cop /duty");
        // With no jails set, a right-click only says so.
        has(run("click cop right air"), "[cop] there are no jails set!");
        run("admin /setjail alpha", "admin /setjail beta", "admin /reason add theft Stole", "admin /reason add arson Burnt");
        has(run("click cop right air", "click cop right air", "inv cop"), "selected jail: alpha", "0: STICK \"alpha\" [No reason set!]");
        // Clicks with no time between them select only once; after 20 ticks the next click moves
        // on.
        lacks(run("click cop right air"), "selected jail");
        has(run("tick 20", "click cop right air"), "selected jail: beta");
        // The selection wraps from the last jail back to the first.
        has(run("tick 20", "click cop right air"), "selected jail: alpha");
        run("sneak cop on", "tick 20");
        // Sneaking switches the right-click to reasons, and the stick's name then shows the chosen
        // reason.
        has(run("click cop right air", "inv cop"), "selected reason: theft", "0: STICK \"alpha\" [Reason : theft]");
        has(run("tick 20", "click cop right air"), "selected reason: arson");
        has(run("tick 20", "click cop right air"), "selected reason: theft");
        // A left click clears the reason, and a second left click says it is already cleared.
        has(run("click cop left air", "inv cop"), "Reason set to null successfully!", "0: STICK \"alpha\" [No reason set!]");
        has(run("click cop left air"), "Your reason is already set to null");
    }
}
