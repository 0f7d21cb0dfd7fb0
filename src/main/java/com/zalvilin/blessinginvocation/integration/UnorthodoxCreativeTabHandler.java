/*
 * Adds the blessing altar item to the creative tab whose registry location is unorthodoxcore:main
 * when that tab's contents are built, and leaves every other tab untouched.
 */
package com.zalvilin.blessinginvocation.integration;

import com.zalvilin.blessinginvocation.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class UnorthodoxCreativeTabHandler {
    private static final ResourceLocation MAIN_TAB = ResourceLocation.fromNamespaceAndPath(
        "unorthodoxcore",
        "main"
    );

    private UnorthodoxCreativeTabHandler() {
    }

    public static void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // The build event fires once per tab, so this check keeps the altar out of every tab
        // except the core mod's main one.
        if (!event.getTabKey().location().equals(MAIN_TAB)) {
            return;
        }

        event.accept(ModItems.BLESSING_ALTAR.get());
    }
}
