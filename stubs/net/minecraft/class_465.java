// Stand-in for Minecraft's HandledScreen.
package net.minecraft;

public class class_465 {
	protected int field_2776, field_2800;
	protected class_1703 field_2797 = new class_1703();
	protected class_1735 field_2787;

	// Container slots, then the player's main inventory (index 9-35), then the hotbar (0-8).
	public class_465(int containerSize) {
		class_1263 container = new class_1263() {};
		class_1661 inventory = class_310.method_1551().field_1724.method_31548();
		for (int id = 0; id < containerSize + 36; id++) {
			boolean own = id >= containerSize;
			class_1735 slot = new class_1735(own ? inventory : container, own ? (id - containerSize + 9) % 36 : id, 18 * (id % 9), 18 * (id / 9));
			slot.field_7874 = id;
			field_2797.field_7761.add(slot);
		}
	}

	class_1735 slotAt(double x, double y) {
		for (class_1735 slot : field_2797.field_7761) {
			if (x >= slot.field_7873 && x < slot.field_7873 + 16 && y >= slot.field_7872 && y < slot.field_7872 + 16) return slot;
		}
		return null;
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		class_1735 slot = slotAt(click.comp_4798(), click.comp_4799());
		if (slot != null) method_2383(slot, slot.field_7874, 0, class_1713.field_7790);
		return true;
	}

	public boolean method_25404(class_11908 input) {
		class_315 options = class_310.method_1551().field_1690;
		if (field_2787 == null) return false;
		if (options.field_1831.method_1417(input)) method_2383(field_2787, field_2787.field_7874, 40, class_1713.field_7791);
		for (int i = 0; i < 9; i++) {
			if (options.field_1852[i].method_1417(input)) method_2383(field_2787, field_2787.field_7874, i, class_1713.field_7791);
		}
		return true;
	}

	/**
	 * Only prints the action, where Minecraft's screen passes the click to the interaction manager
	 * for the server.
	 */
	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 action) {
		System.out.println("slot " + slotId + (action == class_1713.field_7790 ? " pickup " : " swap ") + button);
	}
}
