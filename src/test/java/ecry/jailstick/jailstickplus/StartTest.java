/*
 * Checks the plugin's start: config.yml and the data files are written, each of the 13 commands
 * gets an executor, and 4 of them also get a tab completer. It also checks that /jhelp lists
 * commands by permission and that police chat reaches only its members.
 */
package ecry.jailstick.jailstickplus;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 17: the start, /jhelp and the police chat. */
class StartTest extends PluginTest {

    @Test
    void startWritesTheDataFilesAndSetsEveryCommand() throws Exception {
        start();
        has(file("config.yml"), "jailtime: 60", "police-chat-format:");
        has(file("ReadOnlyJails.yml"), "jailcount: 0");
        has(file("ReadOnlyDutyInventory.yml"), "dutypresence: 0");
        // Only the existence of these two files is checked, since file throws if one is missing.
        file("ReadOnlyReasons.yml");
        file("ReadOnlyDataBase.yml");
        for (String name : "pchat track reason jails release setjail duty wantedlist wanted setduty deljail jhelp trackstop".split(" ")) {
            assertNotNull(Bukkit.getServer().getPluginCommand(name).getExecutor(), name);
        }
        for (String name : "reason release wanted deljail".split(" ")) {
            assertNotNull(Bukkit.getServer().getPluginCommand(name).getTabCompleter(), name);
        }
        has(run("join cop jailstick.jails", "cop /jails"), "[cop] there are no jails!");
    }

    @Test
    void jhelpListsTheCommandsOfEachPermissionHeld() throws Exception {
        start();
        String printed = run("join all jailstick.police jailstick.admin jailstick.dutyothers jailstick.jails jailstick.track",
                "join none", "all /jhelp", "none /jhelp");
        // Each permission adds its own lines to /jhelp, and a player with none gets a single line
        // saying so.
        has(printed, "[all] /duty  to go on duty", "[all] /setduty to create a new duty kit", "[all] /duty <player name>",
                "[all] /jails to see a list of jails", "[all] /trackstop  to stop tracking",
                "[none] you don't have access to any of JailStickPlus' commands");
        lacks(printed, "[all] you don't have access");
    }

    @Test
    void policeChatGoesToItsMembersOnly() throws Exception {
        start();
        run("join cop1 jailstick.policechat", "join cop2 jailstick.policechat", "join civ", "cop1 /pchat");
        // The "$1" comes through unchanged, which shows that the message is put into the format as
        // written.
        String printed = run("chat cop1 backup needed $1");
        has(printed, "[cop1] [Police] cop1: backup needed $1", "[cop2] [Police] cop1: backup needed $1", "(cancelled)");
        // The public chat line is cancelled, so a player without jailstick.policechat sees
        // nothing.
        lacks(printed, "[civ]");
        // A second /pchat switches back, and the chat is public again.
        has(run("cop1 /pchat", "chat cop1 hello"), "you are no longer chatting", "[civ] <cop1> hello");
        has(run("civ /pchat"), "[civ] [JailStick] you don't have permission to do this!");
    }
}
