/*
 * Breaks blocks through the stub interaction manager, which runs the mixin's handlers, and checks
 * that each block lands in one category while air is neither reported broken nor counted.
 */
package com.example.miningstreak.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.example.miningstreak.client.StreakState;
import com.example.miningstreak.client.StreakStateTest;
import host.Launcher;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ClientPlayerInteractionManagerMixinTest {

    @Test
    void countsTheBlocksThePlayerBreaksAndNotAir() throws Exception {
        Launcher.load();
        // The new client becomes the instance whose world breakBlock places blocks in.
        new class_310();
        StreakState.reset();
        for (String id : List.of("minecraft:iron_ore", "minecraft:oak_log", "minecraft:stone", "minecraft:dirt")) {
            assertTrue(Launcher.breakBlock(id));
        }
        assertFalse(Launcher.breakBlock("minecraft:air"));
        // The total is four: breaking air added nothing.
        assertEquals(List.of(4, 1, 1, 1, 1), StreakStateTest.counts());
    }
}
