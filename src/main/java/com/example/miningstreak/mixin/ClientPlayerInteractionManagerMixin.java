/*
 * Counts blocks the client breaks by wrapping class_636.method_2899. At HEAD, the block at the
 * target position is read from the client world and stored in a per-thread slot. At RETURN, that
 * block is passed to StreakState.onBlockBroken only if the method returned true. The slot is
 * always cleared afterwards.
 */
package com.example.miningstreak.mixin;

import com.example.miningstreak.client.StreakState;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the client-side block break: the block is captured before the call
 * and counted only if the break reports success.
 */
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    @Unique
    private static final ThreadLocal<class_2248> miningstreak$pendingBlock = new ThreadLocal<>();

    @Inject(method = "method_2899", at = @At("HEAD"))
    private void miningstreak$captureBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        try {
            class_310 mc = class_310.method_1551();
            if (mc != null && mc.field_1687 != null) {
                // If there is no client or world, or the lookup throws, null is stored, so the
                // matching return counts nothing.
                miningstreak$pendingBlock.set(mc.field_1687.method_8320(pos).method_26204());
            } else {
                miningstreak$pendingBlock.set(null);
            }
        } catch (Throwable t) {
            miningstreak$pendingBlock.set(null);
        }
    }

    @Inject(method = "method_2899", at = @At("RETURN"))
    private void miningstreak$commitBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        try {
            // Boolean.TRUE.equals treats a null return value as a failed break.
            if (Boolean.TRUE.equals(cir.getReturnValue())) {
                class_2248 block = miningstreak$pendingBlock.get();
                if (block != null) {
                    StreakState.onBlockBroken(block);
                }
            }
        } catch (Throwable ignored) {
            // Never crash the game from a mod mixin.
        } finally {
            // Removing the value in finally clears the slot even if counting throws, so a captured
            // block is never carried into a later call.
            miningstreak$pendingBlock.remove();
        }
    }
}
