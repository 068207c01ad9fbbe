/*
 * Keeps the swap-offhand key from acting while the selected hotbar slot is locked. The injection
 * runs in method_1508 just before it reads the swap binding field_1831. If
 * HotbarLockClient.isSlotLocked reports the selected slot, all pending presses of that binding are
 * drained and the method is cancelled from that point. With no player, or with an unlocked slot,
 * the method continues unchanged.
 */
package com.ralvevex.lok.mixin.client;

import com.ralvevex.lok.HotbarLockClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {
    @Shadow
    @Nullable
    public class_746 field_1724;

    @Shadow
    @Final
    public class_315 field_1690;

    /**
     * Fires at each GETFIELD of field_1831 inside method_1508, which puts the check directly
     * before the code that reads that binding.
     */
    @Inject(
            method = "method_1508",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/class_315;field_1831:Lnet/minecraft/class_304;",
                    opcode = Opcodes.GETFIELD
            ),
            cancellable = true
    )
    private void hotbarlock$cancelOffhandSwapPacketWhenLocked(CallbackInfo ci) {
        if (this.field_1724 == null) {
            return;
        }

        int selectedSlot = this.field_1724.method_31548().method_67532();
        if (!HotbarLockClient.isSlotLocked(selectedSlot)) {
            return;
        }

        // Vanilla checks swap-offhand via wasPressed(); clear pending presses so packet is never sent.
        if (this.hotbarlock$drainSwapOffhandClicks()) {
            ci.cancel();
        }
    }

    @Unique
    private boolean hotbarlock$drainSwapOffhandClicks() {
        boolean consumed = false;
        // Each true result consumes a pending press, and the loop stops at the first false with
        // none left pending; consumed records whether any press existed.
        while (this.field_1690.field_1831.method_1436()) {
            consumed = true;
        }
        return consumed;
    }
}
