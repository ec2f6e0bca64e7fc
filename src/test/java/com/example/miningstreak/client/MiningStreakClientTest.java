/*
 * Drives the mod through the stub launcher with real keystrokes, sent by xdotool to a GLFW window,
 * then checks the action-bar messages printed on stdout and the HUD draw calls that each tick
 * returns. start loads the entrypoints and mixins and opens the client before any test runs. press
 * and tick pace key events against 50 ms ticks.
 */
package com.example.miningstreak.client;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Real keys, pressed with xdotool into the launcher's window (under Xvfb). */
class MiningStreakClientTest {

    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        Launcher.load();
        client = Launcher.open();
    }

    /**
     * The 50 ms sleep gives xdotool's events time to arrive before the launcher polls GLFW; only
     * the frame's draw calls are returned.
     */
    private static List<String> tick() throws Exception {
        Thread.sleep(50);
        return Launcher.tick(client).calls;
    }

    /** Holds the keys down across four ticks: acted on every tick, M would flip the panel back. */
    private static void press(String keys) throws Exception {
        // Each key goes down, stays down for four ticks, then comes up for four more, so the test
        // only passes if a held key acts once.
        for (String action : List.of("keydown", "keyup")) {
            assertEquals(0, new ProcessBuilder("xdotool", action, keys).start().waitFor());
            for (int i = 0; i < 4; i++) tick();
        }
    }

    @Test
    void mTogglesOncePerPressAndShiftMResets() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        // With a screen open, this first M press must do nothing: the expected messages start with
        // OFF, which comes from the second press.
        client.field_1755 = new Object();
        press("m");
        client.field_1755 = null;
        press("m");
        assertFalse(StreakState.isVisible());
        press("m");
        // A broken block gives shift+M something to clear, so the zero counts prove the reset
        // worked.
        Launcher.breakBlock("dirt");
        press("shift+m");
        System.setOut(stdout);
        // Reset clears every count but keeps the panel shown, since the last M left it ON.
        assertEquals(List.of(0, 0, 0, 0, 0), StreakStateTest.counts());
        assertTrue(StreakState.isVisible());
        assertEquals(List.of("[action bar] MiningStreak: OFF", "[action bar] MiningStreak: ON", "[action bar] MiningStreak: reset"),
                out.toString().lines().filter(line -> line.startsWith("[action bar]")).toList());
    }

    @Test
    void hudDrawsThePanelUnlessHidden() throws Exception {
        StreakState.reset();
        for (String id : List.of("iron_ore", "oak_log", "dirt")) Launcher.breakBlock(id);
        for (int i = 0; i < 10; i++) Launcher.breakBlock("stone");
        // Three single blocks plus ten stone give a streak of 13, with text rows 10 pixels apart
        // from y=8.
        assertEquals(List.of(
                "fill 4,4 72,60 80000000",
                "text 8,8 ffffffff Streak: 13",
                "text 8,18 ff55ffff  Ore:   1",
                "text 8,28 ffccaa66  Wood:  1",
                "text 8,38 ffaaaaaa  Stone: 10",
                "text 8,48 ffdddddd  Other: 1"), tick());

        // Each key hides the panel for a tick, and a second press restores it; F1 works through
        // the launcher's key callback.
        for (String key : List.of("m", "F1")) {
            press(key);
            assertEquals(List.of(), tick());
            press(key);
        }
        // No player means nothing is drawn.
        client.field_1724 = null;
        assertEquals(List.of(), tick());
        client.field_1724 = new class_310.Player();
        // A failure while drawing is logged, not thrown.
        client.field_1772 = null;
        assertEquals(List.of(), tick());
        client.field_1772 = new class_310.TextRenderer();
    }
}
