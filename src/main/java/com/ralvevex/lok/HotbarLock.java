package com.ralvevex.lok;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HotbarLock implements ModInitializer {
	public static final String MOD_ID = "rokslok";
	// This logger is used to write text to the console and the log file.
	/**
	 * MOD_ID is also the logger name, so this mod's log lines carry that tag.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.

		LOGGER.info("Hello Fabric world!");
	}
}
