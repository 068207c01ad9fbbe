// Stand-in for Minecraft's MinecraftClient; its game loop plays typed input (see README).
package net.minecraft;

import java.util.Scanner;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	public final class_315 field_1690 = new class_315();
	private class_465 screen;

	public class_310() { instance = this; }

	public static class_310 method_1551() { return instance; }

	public void method_1514() {
		Scanner in = new Scanner(System.in);
		while (in.hasNext()) {
			String action = in.next();
			if (action.equals("key")) {
				int code = in.nextInt();
				if (screen == null) class_304.method_1420(code);
				else screen.method_25404(new class_11908(code));
			} else if (action.equals("open")) {
				screen = new class_465(in.nextInt());
			} else {
				class_11909 mouse = new class_11909(in.nextDouble(), in.nextDouble());
				screen.field_2787 = screen.slotAt(mouse.comp_4798(), mouse.comp_4799());
				if (action.equals("click")) screen.method_25402(mouse, false);
			}
			if (screen == null) method_1508();
			for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(this);
		}
	}

	/**
	 * Handles only the hotbar and swap-hands keys and just prints for a swap, where Minecraft's
	 * client sends the swap to the server.
	 */
	public void method_1508() {
		for (int i = 0; i < 9; i++) {
			if (field_1690.field_1852[i].method_1436()) field_1724.method_31548().selectedSlot = i;
		}
		while (field_1690.field_1831.method_1436()) System.out.println("swap hands");
	}
}
