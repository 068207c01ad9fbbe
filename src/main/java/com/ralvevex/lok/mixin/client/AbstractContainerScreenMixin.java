/*
 * Blocks mouse clicks, key actions and slot clicks in a container screen when they target a hotbar
 * slot that HotbarLockClient.isSlotLocked reports as locked. Each handler injects at the head of
 * its target, and for a locked slot it either sets a true return value or cancels, so the screen's
 * own handling never runs. Mouse clicks find their slot by hit-testing the menu's slots, and key
 * actions check the nine numbered bindings and the swap binding. Every path maps a slot to a
 * hotbar index 0..8 through hotbarlock$toHotbarIndex, and nothing is blocked while the client's
 * player field is null.
 */
package com.ralvevex.lok.mixin.client;

import com.ralvevex.lok.HotbarLockClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {
    /**
     * Left offset of the screen, added to each slot's x in hotbarlock$resolveSlotAt to turn slot
     * coordinates into screen coordinates.
     */
    @Shadow
    protected int field_2776;

    /**
     * Top offset of the screen, paired with field_2776 for the y coordinate.
     */
    @Shadow
    protected int field_2800;

    /**
     * Menu whose slot list field_7761 is scanned for the slot under the cursor.
     */
    @Shadow
    protected class_1703 field_2797;

    /**
     * Fallback slot, returned when no slot box contains the cursor and checked for the swap
     * binding; it may be null.
     */
    @Shadow
    @Nullable
    protected class_1735 field_2787;

    /**
     * Returning true at the head marks the click handled and skips the screen's own click logic; a
     * click that resolves to no slot, or to a slot that is outside the hotbar or unlocked, falls
     * through unchanged.
     */
    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void hotbarlock$cancelMouseClickOnLockedHotbarSlot(class_11909 context, boolean handled, CallbackInfoReturnable<Boolean> cir) {
        class_1735 slot = this.hotbarlock$resolveSlotAt(context.comp_4798(), context.comp_4799());
        if (slot == null) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            return;
        }

        int hotbarIndex = hotbarlock$toHotbarIndex(slot, minecraft.field_1724.method_31548());
        // hotbarIndex is -1 for slots outside the hotbar, so the >= 0 test keeps isSlotLocked from
        // being asked about other slots.
        if (hotbarIndex >= 0 && HotbarLockClient.isSlotLocked(hotbarIndex)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void hotbarlock$cancelKeyActionsOnLockedHotbarSlot(class_11908 context, CallbackInfoReturnable<Boolean> cir) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            return;
        }

        // Binding i of the nine in field_1852 is matched to hotbar index i, so pressing binding 3
        // is refused when slot 3 is locked, whatever slot the cursor is on.
        for (int i = 0; i < 9; ++i) {
            if (minecraft.field_1690.field_1852[i].method_1417(context)) {
                if (HotbarLockClient.isSlotLocked(i)) {
                    cir.setReturnValue(true);
                    return;
                }
            }
        }
        // For the swap binding the hovered slot decides, not the pressed key; a null hovered slot
        // maps to -1 and lets the key through.
        if (minecraft.field_1690.field_1831.method_1417(context)) {
            int hoveredHotbarIndex = hotbarlock$toHotbarIndex(this.field_2787, minecraft.field_1724.method_31548());
            if (hoveredHotbarIndex >= 0 && HotbarLockClient.isSlotLocked(hoveredHotbarIndex)) {
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Here the slot comes as a parameter, so no hit test is needed; a null slot is let through,
     * and a locked hotbar slot makes ci.cancel() skip the rest of the method.
     */
    @Inject(method = "method_2383", at = @At("HEAD"), cancellable = true)
    private void hotbarlock$cancelSlotClickedForLockedHotbar(@Nullable class_1735 slot, int slotId, int mouseButton, class_1713 clickType, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            return;
        }

        if (slot == null) {
            return;
        }

        int hotbarIndex = hotbarlock$toHotbarIndex(slot, minecraft.field_1724.method_31548());
        if (hotbarIndex >= 0 && HotbarLockClient.isSlotLocked(hotbarIndex)) {
            ci.cancel();
        }
    }

    /**
     * Returns 0..8 for a hotbar slot, or -1 otherwise. A hotbar slot is one in the player
     * inventory at container index 0-8.
     */
    @Unique
    private static int hotbarlock$toHotbarIndex(class_1735 slot, class_1661 playerInventory) {
        if (slot == null) {
            return -1;
        }

        // This is an identity comparison, so only slots backed by this player's own inventory
        // count, and another container's slot at index 0..8 still gives -1; for example, player
        // inventory index 5 gives 5 and index 20 gives -1.
        if (slot.field_7871 == playerInventory) {
            int containerSlot = slot.method_34266();
            if (containerSlot >= 0 && containerSlot <= 8) {
                return containerSlot;
            }
        }

        return -1;
    }

    @Unique
    @Nullable
    private class_1735 hotbarlock$resolveSlotAt(double mouseX, double mouseY) {
        // Scans from the last slot to the first, so where slot boxes overlap, the one later in the
        // list wins; slots for which method_7682 is false are skipped.
        for (int i = this.field_2797.field_7761.size() - 1; i >= 0; --i) {
            class_1735 slot = this.field_2797.field_7761.get(i);
            if (!slot.method_7682()) {
                continue;
            }

            int slotX = this.field_2776 + slot.field_7873;
            int slotY = this.field_2800 + slot.field_7872;
            // Each slot is a 16-by-16 box, inclusive at the left and top and exclusive at the
            // right and bottom: with field_2776 = 100 and slot x 8, mouseX from 108 up to just
            // under 124 hits.
            if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                return slot;
            }
        }

        // When no box matched, the fallback slot field_2787 is used, and it can itself be null.
        return this.field_2787;
    }
}
