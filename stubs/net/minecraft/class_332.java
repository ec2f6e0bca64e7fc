// Stand-in for the host (Minecraft): the draw context. It keeps each draw call as a line, to be printed and checked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

    public final List<String> calls = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d %d,%d %08x", x1, y1, x2, y2, color));
    }

    public void method_27535(class_310.TextRenderer textRenderer, class_2561 text, int x, int y, int color) {
        calls.add(String.format("text %d,%d %08x %s", x, y, color, text.string()));
    }
}
