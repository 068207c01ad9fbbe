// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

public class class_1661 implements class_1263 {
	int selectedSlot;

	public int method_67532() { return selectedSlot; }
}
