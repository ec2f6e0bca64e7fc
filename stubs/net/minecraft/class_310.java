// Stand-in for the host (Minecraft): the client, and the parts of it that the mod reads.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_310 {

    private static class_310 instance;

    public final World field_1687 = new World();
    public Player field_1724 = new Player();
    public final Options field_1690 = new Options();
    public Object field_1755; // the open screen, or null
    public TextRenderer field_1772 = new TextRenderer();
    public Window window;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public static class World {

        public static final class_2248 AIR = class_7923.field_41175.get("air");
        public final Map<class_2338, class_2248> blocks = new HashMap<>();

        public BlockState method_8320(class_2338 pos) {
            return new BlockState(blocks.getOrDefault(pos, AIR));
        }
    }

    public record BlockState(class_2248 method_26204) {
    }

    public static class Player {
        /** Prints the message on stdout. */
        public void method_7353(class_2561 message, boolean actionBar) {
            // Prints to stdout, where Minecraft shows the message in the action bar or chat.
            System.out.println((actionBar ? "[action bar] " : "") + message.string());
        }
    }

    public static class Options {
        public boolean field_1842;
    }

    public static class TextRenderer {
        /** Six pixels a character. */
        public int method_1727(String text) {
            // Fixed width per character; Minecraft adds up each glyph's own width.
            return 6 * text.length();
        }
    }

    public record Window(long method_4490) {
    }
}
