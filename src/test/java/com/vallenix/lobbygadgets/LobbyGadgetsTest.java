/*
 * End-to-end tests of the built plugin. play starts the stub server jar as a child process in a
 * fresh temporary directory, passing it target/classes, then pipes in console lines and returns
 * everything printed. choose prepends the steps that pick a gadget from the menu. Most tests set
 * the database port to 1. databaseKeepsTheSelection needs a reachable MySQL at localhost:3306 with
 * user, password and database all named lobbygadgets.
 */
package com.vallenix.lobbygadgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in server with the built plugin, types console lines and reads what it prints.
 */
class LobbyGadgetsTest {

    /**
     * Replaces 3306 in the shipped config.yml. The tests expect no database there, as
     * choosingSelectsOnlyUnlockedGadgets checks with "Database is not connected."
     */
    static final int NO_DATABASE = 1;

    /**
     * JUnit gives each test its own directory. Two play calls within one test share it, so the
     * config.yml written by the first call is still there for the second.
     */
    @TempDir
    Path dir;

    /**
     * With a port, config.yml is written first with the database at that port; without, the plugin writes its own.
     */
    String play(Integer port, String... lines) throws Exception {

        // With a null port nothing is written, and enableWritesTheConfigAndDisableSaysBye checks
        // that the plugin creates the file itself.
        if (port != null) {
            Path config = Files.createDirectories(dir.resolve("plugins/LobbyGadgets")).resolve("config.yml");
            // Every occurrence of 3306 in the resource text is replaced, not only the port entry.
            Files.writeString(config, Files.readString(Path.of("src/main/resources/config.yml")).replace("3306", port.toString()));
        }
        // The jar and classes paths are made absolute against the test's own working directory
        // before the child runs in the temp directory. Merging stderr puts stack traces into the
        // returned text.
        Process server = new ProcessBuilder("java", "-jar", Path.of("stubs/target/bukkit-standin-1.jar").toAbsolutePath().toString(),
                Path.of("target/classes").toAbsolutePath().toString()).directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the stream ends the server's input after the last line.
        // commandsGiveHelpAndRejectUnknownWords expects the disable messages to follow without a
        // stop line.
        try (OutputStream in = server.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes());
        }
        // Blocks until the child closes its output, with no timeout.
        return new String(server.getInputStream().readAllBytes());
    }

    /**
     * The lines that let a player with the gadget's permission choose it in the menu, then the given ones.
     */
    static String[] choose(String name, String gadget, int slot, String... then) {

        // For example, choose("Steve", "jetpack", 10) gives these lines: join Steve with
        // gadgets.jetpack.permission, hold slot 4 where the selector sits, left-click to open the
        // menu, click slot 10.
        List<String> lines = new ArrayList<>(List.of("join " + name + " gadgets." + gadget + ".permission", "hold " + name + " 4", "left " + name,
                "click " + name + " " + slot));
        lines.addAll(Arrays.asList(then));
        return lines.toArray(new String[0]);
    }

    @Test
    void enableWritesTheConfigAndDisableSaysBye() throws Exception {

        String out = play(null, "stop");
        assertTrue(out.contains("Plugin started successfully! Yay!") && out.endsWith("Lobby Gadgets stopped! Bye!\n"), out);
        assertTrue(Files.exists(dir.resolve("plugins/LobbyGadgets/config.yml")));
    }

    @Test
    void commandsGiveHelpAndRejectUnknownWords() throws Exception {

        String out = play(NO_DATABASE, "/lg", "/gadgets", "/lobbygadgets", "/lg fly");
        // Splitting on either message and subtracting one counts the matches. The four commands
        // should give three help texts and one rejection. This trick works only because the output
        // does not end in a match, since split drops trailing empty pieces.
        assertEquals(4, out.split("Use /lg reload to reload the plugin!|Unknown command. Use /lg for help!").length - 1, out);
        assertTrue(out.endsWith("> /lg fly\nUnknown command. Use /lg for help!\nDisabling LobbyGadgets\n[LobbyGadgets] Lobby Gadgets stopped! Bye!\n"), out);
    }

    @Test
    void reloadDisablesAndEnablesAgain() throws Exception {

        String out = play(NO_DATABASE, "/lg reload");
        // (?s) lets . cross newlines. [^>]* forbids a new "> " console echo between the steps, so
        // Bye, Yay and the reload message must all come from this one command, in that order.
        assertTrue(out.matches("(?s).*> /lg reload\n[^>]*Bye!\n[^>]*Yay!\n[^>]*Plugin reloaded successfully!\n.*"), out);
    }

    @Test
    void reloadConfigSaysSo() throws Exception {

        assertTrue(play(NO_DATABASE, "/lg reloadconfig").contains("> /lg reloadconfig\n[LobbyGadgets] Config reloaded successfully!"));
    }

    @Test
    void openCommandOpensTheMenu() throws Exception {

        assertTrue(play(NO_DATABASE, "join Steve", "Steve /lg open").contains("> Steve /lg open\nSteve opens the menu Gadgets"));
    }

    @Test
    void joinGivesTheSelectorAndTheArrow() throws Exception {

        String out = play(NO_DATABASE, "join Steve", "show Steve");
        assertTrue(out.contains("hotbar 4: NETHER_STAR x1 \"Gadgets (Left click)\" [Left click to choose a gadget,, right click to use it.]"), out);
        assertTrue(out.contains("hotbar 8: ARROW x1 \"Magic Arrow\" [Shot by the Magic Bow.]"), out);
    }

    @Test
    void selectorOpensTheMenu() throws Exception {

        String out = play(NO_DATABASE, "join Steve gadgets.jetpack.permission", "hold Steve 4", "left Steve", "show Steve");
        assertTrue(out.contains("menu 10: FEATHER x1 \"JetPack\" [Right click to fly up., Click to select]\n"), out);
        assertTrue(out.contains("menu 12: ENDER_PEARL x1 \"Ender Butt\" [Right click to be thrown forward., Locked]\n"), out);
        assertTrue(out.contains("menu 0: STAINED_GLASS_PANE x1 \"\"\n") && out.contains("menu 22: BARRIER x1 \"Close\" [Closes the menu.]\n"), out);
        // Here the menu is not open. Clicks at -999 and slot 3 must print nothing, and only slot
        // 4, the selector, opens the menu.
        out = play(NO_DATABASE, "join Steve", "click Steve -999", "click Steve 3", "click Steve 4");
        assertTrue(out.contains("> click Steve -999\n> click Steve 3\n> click Steve 4\nSteve opens the menu Gadgets"), out);
    }

    @Test
    void choosingSelectsOnlyUnlockedGadgets() throws Exception {

        // Slot 12 is clicked first. It is Ender Butt, which is locked because only the jetpack
        // permission was given; slot 10 comes next.
        String out = play(NO_DATABASE, choose("Steve", "jetpack", 12, "click Steve 10", "show Steve", "click Steve 22"));
        assertTrue(out.contains("Database is not connected."), out);
        assertTrue(out.contains("> click Steve 12\n[Steve] Steve, you do not have this gadget.\nSteve hears VILLAGER_NO\n"), out);
        // Exactly one refusal, so the later click on slot 10 was not refused.
        assertEquals(1, out.split("do not have").length - 1, out);
        assertTrue(out.contains("> click Steve 10\n[Steve] Steve, you selected JetPack!\nSteve hears LEVEL_UP\n"), out);
        assertTrue(out.contains("hotbar 4 (held): FEATHER x1") && out.contains("menu 10: FEATHER x1 \"JetPack\" [Right click to fly up., Selected] glowing"), out);
        assertTrue(out.contains("> click Steve 22\nSteve closes the menu\nSteve hears CHEST_CLOSE"), out);
    }

    @Test
    void selectorAndArrowStayPut() throws Exception {

        String out = play(NO_DATABASE, "join Steve", "hold Steve 4", "drop Steve", "move Steve 8", "click Steve 8", "respawn Steve", "show Steve");
        // No drop, hopper-move or pick-up line may appear for the selector or the arrow.
        assertFalse(out.contains(" drops ") || out.contains("hopper") || out.contains("picks up"), out);
        assertTrue(out.matches("(?s).*respawns\n.*hotbar 4 \\(held\\): NETHER_STAR.*hotbar 8: ARROW.*"), out);
    }

    @Test
    void jetPackSendsThePlayerUp() throws Exception {

        // Facing yaw 90 and pitch 0 gives the direction (-1, 0, 0) through Location.getDirection,
        // and the expected x of -2.00 is twice that. Alex must still hold a plain NETHER_STAR,
        // untouched by Steve's choice.
        String out = play(NO_DATABASE, choose("Steve", "jetpack", 10, "join Alex", "show Alex", "look Steve 90 0", "right Steve"));
        assertTrue(out.contains("> right Steve\nSteve is launched with velocity -2.00 3.00 0.00\nSteve hears FIREWORK_LAUNCH\n"), out);
        assertTrue(out.contains("hotbar 4: NETHER_STAR"), out);
    }

    @Test
    void enderButtLaunchesThePlayerInsteadOfThePearl() throws Exception {

        String out = play(NO_DATABASE, choose("Steve", "ender-butt", 12, "right Steve", "show Steve"));
        // At the default facing 0 0 the direction is (0, 0, 1), so the expected z of 3.00 is three
        // times it. The sound is expected before the launch.
        assertTrue(out.contains("> right Steve\nSteve hears BAT_TAKEOFF\nSteve is launched with velocity 0.00 0.00 3.00\n> show Steve"), out);
        assertTrue(out.contains("hotbar 4 (held): ENDER_PEARL x1"), out);
    }

    @Test
    void magicBowTeleportsToTheArrowAndGivesItBack() throws Exception {

        String out = play(NO_DATABASE, choose("Steve", "magic-bow", 14, "look Steve 90 0", "shoot Steve 10 70 5", "show Steve"));
        // The teleport keeps the facing set by look, 90 0, and removes the arrow afterwards.
        assertTrue(out.contains("Steve hears ENDERMAN_TELEPORT\nSteve is teleported to 10.00 70.00 5.00 facing 90 0\nThe Arrow is removed\n"), out);
        assertTrue(out.contains("hotbar 8: ARROW x1"), out);
    }

    @Test
    void eggBurstsIntoAFireworkAndComesBack() throws Exception {

        String out = play(NO_DATABASE, choose("Steve", "egg-fireworks", 16, "shoot Steve 3 65 3", "show Steve"));
        // The effect text comes from the FireworkEffect stub builder, where the type is put in
        // front of the other settings.
        assertTrue(out.contains("A Firework is spawned at 3.00 65.00 3.00 facing 0 0\nThe Firework carries power 0 "
                + "[BALL_LARGE colors [BLUE, YELLOW, GREEN, RED] trail true flicker true fade LIME]\n> show Steve"), out);
        assertTrue(out.contains("hotbar 4 (held): EGG x1"), out);
    }

    @Test
    void databaseKeepsTheSelection() throws Exception {

        // "P" plus at most six digits fits the NAME column's 16 characters. It also varies between
        // runs, which matters because the database keeps rows from earlier runs.
        String name = "P" + System.nanoTime() % 1000000;
        assertTrue(play(3306, choose(name, "magic-bow", 14)).contains("Database connected successfully."));
        // The row is found by NAME because the UUID is chosen by the stub server.
        try (Connection db = DriverManager.getConnection("jdbc:mysql://localhost:3306/lobbygadgets", "lobbygadgets", "lobbygadgets");
                PreparedStatement query = db.prepareStatement("SELECT GADGET FROM lobbygadgets WHERE NAME = ?")) {
            query.setString(1, name);
            ResultSet row = query.executeQuery();
            assertTrue(row.next());
            assertEquals("magic-bow", row.getString(1));
        }
        // A new server process still shows the bow selected, so the choice was read back from the
        // database.
        String out = play(3306, "join " + name + " gadgets.magic-bow.permission", "hold " + name + " 4", "left " + name, "show " + name);
        assertTrue(out.contains("hotbar 4 (held): BOW x1") && out.contains("menu 14: BOW x1 \"Magic Bow\" [Shoot to go where the arrow lands., Selected] glowing"), out);
    }
}
