/*
 * Registers the altar block under the unorthodoxblessinginvocation namespace through a deferred
 * register; register must be given the mod event bus for the entry to be created.
 */
package com.zalvilin.blessinginvocation.block;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("unorthodoxblessinginvocation");

	public static final DeferredBlock<Block> BLESSING_ALTAR =
			BLOCKS.register("blessing_altar", () -> new BlessingAltarBlock());

	private ModBlocks() {
	}

	public static void register(IEventBus modEventBus) {
		BLOCKS.register(modEventBus);
	}
}
