/*
 * Entry point for the mod's common side; it only logs at startup, and its shared logger records
 * client HUD errors.
 */
package com.example.miningstreak;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiningStreak implements ModInitializer {

    public static final String MOD_ID = "miningstreak";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("MiningStreak initialized.");
    }
}
