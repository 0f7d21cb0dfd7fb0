/*
 * Smoke test on the shared game: the registry entries the mod constructor adds, the client screen
 * bound to the altar menu, and the server config defaults when no config file exists.
 */
package com.zalvilin.blessinginvocation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.blessinginvocation.block.BlessingAltarBlock;
import com.zalvilin.blessinginvocation.config.BlessingInvocationConfig;
import com.zalvilin.blessinginvocation.item.BlessingAltarBlockItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theModLoadsItsContentConfigAndScreen() {
        // The block, block entity type, item and menu type are all looked up under this one id.
        ResourceLocation altar = TestGame.ALTAR;

        assertInstanceOf(BlessingAltarBlock.class, BuiltInRegistries.BLOCK.get(altar));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(altar));
        assertInstanceOf(BlessingAltarBlockItem.class, BuiltInRegistries.ITEM.get(altar));
        // The max stack size of 1 comes from stacksTo(1) in ModItems.
        assertEquals(1, BuiltInRegistries.ITEM.get(altar).getMaxStackSize());
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("permanent_blessings")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main")));

        MenuType<?> menu = BuiltInRegistries.MENU.get(altar);
        assertNotNull(menu);
        // The client keeps its menu screens in a map keyed by menu type.
        assertTrue(TestGame.GAME.minecraft.screens.containsKey(menu), "ClientProxy registers the altar's screen");

        // These are the defaults: no test has written a config file at this point.
        assertTrue(BlessingInvocationConfig.REQUIRE_SNEAK_FOR_BLESSING.get());
        assertEquals(255, BlessingInvocationConfig.MAX_DISPLAY_LEVEL.get());
        assertEquals(BlessingInvocationConfig.DEFAULT_EFFECT_POOL, BlessingInvocationConfig.EFFECT_POOL.get());
    }

    /**
     * Builds an id in the mod's own namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(UnorthodoxBlessingInvocationMod.MOD_ID, path);
    }
}
