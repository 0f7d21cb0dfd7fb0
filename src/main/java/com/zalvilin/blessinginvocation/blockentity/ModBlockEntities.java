/*
 * Registers the altar's block entity type under the mod namespace through a deferred register.
 * register(bus) must run on the mod event bus before BLESSING_ALTAR.get() can resolve, and the
 * altar block entity's constructor calls it.
 */
package com.zalvilin.blessinginvocation.blockentity;

import com.zalvilin.blessinginvocation.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "unorthodoxblessinginvocation");

    public static final Supplier<BlockEntityType<BlessingAltarBlockEntity>> BLESSING_ALTAR =
            BLOCK_ENTITIES.register("blessing_altar",
                    () -> BlockEntityType.Builder.of(BlessingAltarBlockEntity::new, ModBlocks.BLESSING_ALTAR.get()).build(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
