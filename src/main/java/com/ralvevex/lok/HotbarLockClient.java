/*
 * Keeps an in-memory lock flag per hotbar slot and flips the selected slot's flag for each
 * lock-key press drained at the end of every client tick; isSlotLocked throws for an index outside
 * 0-8.
 */
package com.ralvevex.lok;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public class HotbarLockClient implements ClientModInitializer {
	// Locks of hotbar index 0-8, in memory only.
	private static final boolean[] LOCKED = new boolean[9];

	public static boolean isSlotLocked(int hotbarIndex) {
		return LOCKED[hotbarIndex];
	}

	@Override
	public void onInitializeClient() {
		class_304 lockKey = KeyBindingHelper.registerKeyBinding(new class_304("key.rokslok.lock", 75, class_304.class_11900.field_62556));

		// Each press of K toggles the lock of the selected hotbar slot.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Draining every queued press means two presses in one tick cancel out and leave the
			// slot as it was.
			while (lockKey.method_1436()) {
				if (client.field_1724 != null) {
					int slot = client.field_1724.method_31548().method_67532();
					LOCKED[slot] = !LOCKED[slot];
					HotbarLock.LOGGER.info("Hotbar slot {} {}", slot + 1, LOCKED[slot] ? "locked" : "unlocked");
				}
			}
		});
	}
}
