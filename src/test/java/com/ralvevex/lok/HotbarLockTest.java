package com.ralvevex.lok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.fabricmc.loader.KnotClient;
import org.junit.Test;

public class HotbarLockTest {
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();

	// Runs the game as the README does; returns what it prints.
	private String play(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out, stderr = System.err;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out));
		System.setErr(new PrintStream(log));
		try {
			KnotClient.main(new String[0]);
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		return out.toString();
	}

	@Test
	public void startsTheMod() throws Exception {
		play();
		assertTrue(log.toString().contains("Hello Fabric world!"));
	}

	@Test
	public void lockKeyTogglesTheSelectedSlot() throws Exception {
		play("key 51", "key 75", "key 75");
		assertTrue(log.toString().contains("Hotbar slot 3 locked"));
		assertTrue(log.toString().contains("Hotbar slot 3 unlocked"));
	}

	@Test
	public void offhandKeySwapsOnlyAnUnlockedSelectedSlot() throws Exception {
		assertEquals("swap hands\n", play("key 51", "key 75", "key 70", "key 52", "key 70"));
	}

	@Test
	public void clicksOnALockedHotbarSlotAreIgnored() throws Exception {
		// With 9 container slots, point (1,73) is slot id 36, which is hotbar index 0 and locked
		// from the start; with 27 slots that hotbar slot is id 54 at y 109, so only ids 37 and 55
		// are expected to print.
		assertEquals("slot 37 pickup 0\nslot 55 pickup 0\n",
				play("key 75", "open 9", "click 1 73", "click 19 73", "click 200 1", "open 27", "click 1 109", "click 19 109"));
	}

	@Test
	public void keysOnALockedHotbarSlotAreIgnored() throws Exception {
		// Over id 37, key 49 targets the locked hotbar index 0 and is expected to print nothing
		// while 50 swaps; over the locked id 36 both keys are dropped, and over container id 0
		// swap-hands prints button 40.
		assertEquals("slot 37 swap 1\nslot 0 swap 40\n",
				play("key 75", "open 9", "hover 19 73", "key 49", "key 50", "hover 1 73", "key 70", "key 50", "hover 1 1", "key 70"));
	}

	@Test
	public void mainInventorySlotsInAChestAreNotHotbarSlots() throws Exception {
		// With 27 container slots, id 36 maps to inventory index (36-27+9)%36 = 18, not hotbar 0,
		// so both actions print although hotbar 0 is locked.
		assertEquals("slot 36 pickup 0\nslot 36 swap 1\n", play("key 49", "key 75", "open 27", "click 1 73", "hover 1 73", "key 50"));
	}
}
