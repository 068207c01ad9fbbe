// Stand-in for Minecraft's GameOptions.
package net.minecraft;

/**
 * Holds only fixed default bindings; Minecraft's GameOptions also loads saved bindings from its
 * options file.
 */
public class class_315 {
	public final class_304[] field_1852 = new class_304[9];
	public final class_304 field_1831 = new class_304("key.swapOffhand", 70, class_304.class_11900.field_62556);

	public class_315() {
		for (int i = 0; i < 9; i++) field_1852[i] = new class_304("key.hotbar." + (i + 1), 49 + i, class_304.class_11900.field_62556);
	}
}
