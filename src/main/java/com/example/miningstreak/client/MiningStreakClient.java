package com.example.miningstreak.client;

import com.example.miningstreak.MiningStreak;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public class MiningStreakClient implements ClientModInitializer {

    /**
     * M key. There is no rebinding UI; to change this,
     * recompile with a different GLFW key code.
     */
    private static final int TOGGLE_KEY = GLFW.GLFW_KEY_M;
    /**
     * Key state from the previous tick; comparing against it makes one press act once instead of
     * every tick it is held.
     */
    private static boolean wasDown = false;

    @Override
    public void onInitializeClient() {
        // Toggle HUD visibility (M) / Reset streak (Shift+M), polled per client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With nothing to take a handle from, keys cannot be polled, so the tick is skipped.
            if (client.method_22683() == null) return;
            long handle = client.method_22683().method_4490();

            boolean down = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
            // Acts only on the rising edge. Shift is read at that moment, so pressing Shift after
            // M is already down does nothing.
            if (down && !wasDown && client.field_1755 == null) {
                boolean shiftHeld = GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                        || GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
                if (shiftHeld) {
                    StreakState.reset();
                    // When field_1724 is null the reset still happens; only the confirmation
                    // message is skipped.
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(class_2561.method_43470("MiningStreak: reset"), true);
                    }
                } else {
                    StreakState.toggle();
                    if (client.field_1724 != null) {
                        String state = StreakState.isVisible() ? "ON" : "OFF";
                        client.field_1724.method_7353(class_2561.method_43470("MiningStreak: " + state), true);
                    }
                }
            }
            // Updated every tick, including on release, so the next press is seen as a new edge.
            wasDown = down;
        });

        // Render the HUD every frame via the Fabric HUD callback.
        HudRenderCallback.EVENT.register((class_332 ctx, class_9779 tc) -> {
            try {
                // A hidden panel returns before any measuring or drawing.
                if (!StreakState.isVisible()) return;
                class_310 mc = class_310.method_1551();
                if (mc == null) return;
                // Hide while the GUI is hidden (F1).
                if (mc.field_1690 != null && mc.field_1690.field_1842) return;
                if (mc.field_1724 == null) return;

                String[] lines = new String[] {
                        "Streak: " + StreakState.total(),
                        " Ore:   " + StreakState.ores(),
                        " Wood:  " + StreakState.wood(),
                        " Stone: " + StreakState.stone(),
                        " Other: " + StreakState.other()
                };
                // Matched to lines by index; both arrays must stay the same length.
                int[] colors = new int[] {
                        0xFFFFFFFF, // headline: white
                        0xFF55FFFF, // Ore: aqua
                        0xFFCCAA66, // Wood: tan
                        0xFFAAAAAA, // Stone: gray
                        0xFFDDDDDD  // Other: light gray
                };

                // Measure the widest line so the backdrop fits the whole panel.
                int textW = 0;
                for (String line : lines) {
                    int w = mc.field_1772.method_1727(line);
                    if (w > textW) textW = w;
                }

                int pad = 4;
                int lineH = 10;
                int w = textW + pad * 2;
                // With 5 lines the box is 10 * 5 + 8 - 2 = 56 pixels tall; w is the widest line
                // plus 8.
                int h = lineH * lines.length + pad * 2 - 2;
                int x = 4, y = 4;

                // Draw the semi-transparent backdrop FIRST, then the text, so the
                // strings aren't covered by the box.
                ctx.method_25294(x, y, x + w, y + h, 0x80000000);

                for (int i = 0; i < lines.length; i++) {
                    ctx.method_27535(mc.field_1772, class_2561.method_43470(lines[i]),
                            x + pad, y + pad + i * lineH, colors[i]);
                }
            } catch (Throwable t) {
                // Defensive net: never let the HUD renderer crash the game.
                MiningStreak.LOGGER.error("MiningStreak HUD render failed", t);
            }
        });
    }
}
