// Stand-in for the host (Minecraft): the client's interaction manager. Where Mixin would weave the
// handlers into method_2899, the launcher lists them in HEAD and RETURN, and the method calls them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class class_636 {

    public static final List<BiConsumer<class_2338, CallbackInfoReturnable<Boolean>>> HEAD = new ArrayList<>();
    public static final List<BiConsumer<class_2338, CallbackInfoReturnable<Boolean>>> RETURN = new ArrayList<>();

    /** Breaks the block at pos; false where there is nothing to break. */
    public boolean method_2899(class_2338 pos) {
        CallbackInfoReturnable<Boolean> head = new CallbackInfoReturnable<>("method_2899", false);
        HEAD.forEach(handler -> handler.accept(pos, head));
        class_2248 block = class_310.method_1551().field_1687.blocks.remove(pos);
        boolean broken = block != null && block != class_310.World.AIR;
        CallbackInfoReturnable<Boolean> end = new CallbackInfoReturnable<>("method_2899", false, broken);
        RETURN.forEach(handler -> handler.accept(pos, end));
        return broken;
    }
}
