/*
 * Owns the mod's deferred item register, whose one entry is the altar block item; register must be
 * called from the mod constructor.
 */
package com.zalvilin.blessinginvocation.item;

import com.zalvilin.blessinginvocation.block.ModBlocks;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * This namespace literal must stay equal to MOD_ID, or the item's id no longer matches the
     * altar's id.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("unorthodoxblessinginvocation");

    /**
     * The altar item places all four parts at once and stacks to one.
     */
    public static final DeferredItem<BlessingAltarBlockItem> BLESSING_ALTAR =
            ITEMS.register("blessing_altar",
                    () -> new BlessingAltarBlockItem(ModBlocks.BLESSING_ALTAR.get(), new Item.Properties().stacksTo(1)));

    /**
     * Only static members; never instantiated.
     */
    private ModItems() {
    }

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
