// Stand-in for the host (Minecraft): a block, made by the block registry (class_7923) for its id.
package net.minecraft;

public class class_2248 {

    final class_2960 id;

    class_2248(class_2960 id) {
        this.id = id;
    }
}
