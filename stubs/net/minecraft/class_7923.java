// Stand-in for the host (Minecraft): the registries; here the block registry alone.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {

    public static final Blocks field_41175 = new Blocks();

    public static final class Blocks {

        private final Map<class_2960, class_2248> blocks = new HashMap<>();

        /** The block registered under this id, made when the id is first asked for. */
        public synchronized class_2248 get(String id) {
            return blocks.computeIfAbsent(class_2960.of(id), class_2248::new);
        }

        /** The id the block was registered under. */
        public class_2960 method_10221(class_2248 block) {
            return block.id;
        }
    }
}
