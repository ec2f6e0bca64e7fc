/*
 * Keeps client-side mining counters and HUD visibility as static state. onBlockBroken raises total
 * and one category chosen by classify from the block's registry path. reset zeroes every counter
 * but leaves visibility as it is. Counter updates and reset are synchronized, while the getters
 * and toggle are not. Visibility starts true.
 */
package com.example.miningstreak.client;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class StreakState {

    public enum Category { ORE, WOOD, STONE, OTHER }

    /**
     * Every counted break raises total and exactly one category, so between resets total equals
     * the sum of the four category counters.
     */
    private static int total = 0;
    private static int ores = 0;
    private static int wood = 0;
    private static int stone = 0;
    private static int other = 0;
    private static boolean visible = true;

    private StreakState() {}

    /**
     * A null block returns early and leaves every counter unchanged.
     */
    public static synchronized void onBlockBroken(class_2248 block) {
        if (block == null) return;
        total++;
        // The switch covers all four Category values, so each counted block lands in exactly one
        // bucket.
        switch (classify(block)) {
            case ORE -> ores++;
            case WOOD -> wood++;
            case STONE -> stone++;
            case OTHER -> other++;
        }
    }

    public static synchronized void reset() {
        total = 0;
        ores = 0;
        wood = 0;
        stone = 0;
        other = 0;
    }

    public static int total() { return total; }
    public static int ores() { return ores; }
    public static int wood() { return wood; }
    public static int stone() { return stone; }
    public static int other() { return other; }

    public static boolean isVisible() { return visible; }

    /**
     * Flips without locking and is independent of the counters.
     */
    public static void toggle() { visible = !visible; }

    /**
     * Name-based classification using the block's registry path.
     */
    private static Category classify(class_2248 block) {
        // The block is looked up in the block registry. The path is the identifier part without
        // its namespace, for example "deepslate_iron_ore".
        class_2960 id = class_7923.field_41175.method_10221(block);
        String path = id.method_12832();

        // ORE: any *_ore (including deepslate_*_ore) and ancient_debris.
        if (path.endsWith("_ore") || path.equals("ancient_debris")) {
            return Category.ORE;
        }

        // WOOD: logs, woods, planks, stems and hyphae.
        if (path.contains("_log")
                || path.contains("_wood")
                || path.contains("_planks")
                || path.contains("_stem")
                || path.endsWith("_hyphae")) {
            return Category.WOOD;
        }

        // STONE: the listed base stones, a few polished/smooth variants, and
        // anything ending in _deepslate, _blackstone or _tuff.
        if (path.equals("stone")
                || path.equals("cobblestone")
                || path.equals("deepslate")
                || path.equals("cobbled_deepslate")
                || path.endsWith("_deepslate")
                || path.equals("granite")
                || path.equals("polished_granite")
                || path.equals("diorite")
                || path.equals("polished_diorite")
                || path.equals("andesite")
                || path.equals("polished_andesite")
                || path.equals("basalt")
                || path.equals("smooth_basalt")
                || path.equals("blackstone")
                || path.endsWith("_blackstone")
                || path.equals("tuff")
                || path.endsWith("_tuff")
                || path.equals("netherrack")
                || path.equals("end_stone")
                || path.equals("calcite")
                || path.equals("dripstone_block")) {
            return Category.STONE;
        }

        // Any path matching no earlier test, such as "dirt", falls through to OTHER.
        return Category.OTHER;
    }
}
