/*
 * Checks the duty kit through console lines. An admin's /setduty stores the held items and armour
 * in ReadOnlyDutyInventory.yml, and /duty swaps a policeman's own inventory for that kit and back
 * again. The swap also undoes itself when the session ends by death, quit or kick. Each test
 * starts a fresh server, and SETUP gives a kit of one stick, a jail alpha and a cop already on
 * duty.
 */
package ecry.jailstick.jailstickplus;

import org.junit.jupiter.api.Test;

/** Jobs 3, 4, 5 and 18: the duty kit, going on and off duty, and duty ending with the session. */
class DutyTest extends PluginTest {

    @Test
    void setdutySavesTheKitAndItLastsARestart() throws Exception {
        start();
        run("join admin jailstick.admin", "give admin STICK", "give admin IRON_HELMET 39", "admin /setduty");
        // Slot 39 is the helmet slot, and it is stored under the armour key DutyArmor4 rather than
        // among the plain items.
        has(file("ReadOnlyDutyInventory.yml"), "dutypresence: 1", "DutyArmor4:", "type: IRON_HELMET", "type: STICK");
        run("stop");
        start();
        // The kit is read back after a full stop and start, so a fresh cop still gets the stick in
        // slot 0 and the helmet in slot 39.
        has(run("join cop jailstick.police", "cop /duty", "inv cop"), "0: STICK", "39: IRON_HELMET");
    }

    @Test
    void dutyGivesTheKitAndGivesBackTheOwnInventory() throws Exception {
        start();
        has(run("join cop jailstick.police", "give cop BREAD", "cop /duty"), "[cop] there is no duty kit!");
        run("join admin jailstick.admin", "give admin STICK", "give admin IRON_BOOTS 36", "admin /setduty", "admin /setjail alpha");
        // The stick's name shows the first jail, alpha, and no reason, and the on-duty action bar
        // comes back on each 5-second wait.
        has(run("cop /duty", "inv cop", "wait 5"), "[broadcast] [JailStick] cop is now on duty!",
                "0: STICK \"alpha\" [No reason set!]", "36: IRON_BOOTS", "[cop actionbar] You are on duty!");
        has(run("wait 5"), "[cop actionbar] You are on duty!");
        String printed = run("cop /duty", "inv cop", "wait 10");
        has(printed, "[broadcast] [JailStick] cop is now off duty!", "0: BREAD");
        // Going off duty gives back the bread and removes the kit, and no action bar line appears
        // during the following 10 seconds.
        lacks(printed, "STICK", "IRON_BOOTS", "actionbar");
    }

    @Test
    void dutyPlayerSwitchesAnotherPoliceman() throws Exception {
        start();
        run(SETUP);
        run("join chief jailstick.dutyothers", "join civ");
        // The first /duty cop turns the SETUP cop from on duty to off duty, because
        // jailstick.dutyothers is enough to switch another player.
        has(run("chief /duty cop", "inv cop"), "[broadcast] [JailStick] cop is now off duty!");
        has(run("chief /duty cop", "inv cop"), "[broadcast] [JailStick] cop is now on duty!", "0: STICK \"alpha\" [No reason set!]");
        has(run("chief /duty civ", "chief /duty nobody", "cop /duty thief"), "[chief] this player can't be on duty!",
                "[chief] this player doesn't exist!", "[cop] [JailStick] you don't have permission to do this!");
    }

    @Test
    void dutyEndsWithTheSession() throws Exception {
        start();
        run(SETUP);
        run("cop /duty", "give cop BREAD 5", "cop /duty", "give cop COMPASS 40", "cop /track thief");
        // While on duty, drops and pickups are cancelled and dying drops nothing.
        has(run("drop cop"), "(cancelled)");
        has(run("pickup cop DIRT"), "(cancelled)");
        has(run("die cop"), "cop drops []");
        // Death also ends tracking, so a compass click no longer reports a target.
        lacks(run("give cop COMPASS 40", "click cop right air"), "your target is");
        // Respawning sets the player off duty and gives back the bread in slot 5, and quitting or
        // being kicked does the same by the next join.
        has(run("respawn cop", "inv cop"), "You have been automatically set as off duty", "5: BREAD");
        run("cop /duty", "quit cop", "join cop jailstick.police");
        has(run("inv cop"), "5: BREAD");
        lacks(run("inv cop"), "STICK");
        run("cop /duty", "kick cop", "join cop jailstick.police");
        has(run("inv cop"), "5: BREAD");
    }
}
