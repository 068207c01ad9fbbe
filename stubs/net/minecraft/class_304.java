// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();
	private final int code;
	private int timesPressed;

	/**
	 * Drops id and category, which Minecraft's key binding keeps.
	 */
	public class_304(String id, int code, class_11900 category) {
		this.code = code;
		ALL.add(this);
	}

	public static void method_1420(int code) {
		for (class_304 binding : ALL) if (binding.code == code) binding.timesPressed++;
	}

	public boolean method_1417(class_11908 input) { return input.key() == code; }

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public static class class_11900 {
		public static final class_11900 field_62556 = new class_11900();
	}
}
