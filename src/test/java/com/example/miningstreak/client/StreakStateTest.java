/*
 * Checks how StreakState sorts broken blocks into ore, wood, stone and other by the id's path, and
 * that reset clears the counts but not visibility. counts() is also used by the other tests and
 * fixes the order: total, ores, wood, stone, other.
 */
package com.example.miningstreak.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

public class StreakStateTest {

    public static List<Integer> counts() {
        return List.of(StreakState.total(), StreakState.ores(), StreakState.wood(), StreakState.stone(), StreakState.other());
    }

    private static void breakAll(String... ids) {
        // The registry stub creates a block the first time its id is looked up, so any id works,
        // modded namespaces included.
        for (String id : ids) StreakState.onBlockBroken(class_7923.field_41175.get(id));
    }

    @Test
    void sortsByPathFirstMatchWinningAndResetKeepsVisibility() {
        StreakState.reset();
        // othermod:tin_ore counts as ore, so the namespace is ignored.
        breakAll("iron_ore", "deepslate_iron_ore", "othermod:tin_ore", "ancient_debris");
        assertEquals(List.of(4, 4, 0, 0, 0), counts());
        breakAll("oak_log", "stripped_oak_log", "birch_wood", "spruce_planks", "crimson_stem", "warped_hyphae");
        assertEquals(List.of(10, 4, 6, 0, 0), counts());
        breakAll("stone", "cobbled_deepslate", "polished_deepslate", "polished_granite", "smooth_basalt", "blackstone",
                "polished_blackstone", "tuff", "polished_tuff", "netherrack", "end_stone", "calcite", "dripstone_block");
        assertEquals(List.of(23, 4, 6, 13, 0), counts());
        // Mossy_cobblestone and deepslate_bricks must fall to other, not stone.
        breakAll("dirt", "mossy_cobblestone", "deepslate_bricks");
        assertEquals(List.of(26, 4, 6, 13, 3), counts());

        // Hiding before the reset shows that reset leaves visibility alone; the last toggle shows
        // the panel again for the other tests.
        StreakState.toggle();
        StreakState.reset();
        assertEquals(List.of(0, 0, 0, 0, 0), counts());
        assertFalse(StreakState.isVisible());
        StreakState.toggle();
    }
}
