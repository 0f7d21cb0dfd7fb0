/*
 * Starts a separate game with a mod named unorthodoxcore loaded. It checks that the altar is then
 * listed only in that mod's main tab and that the mod's own main tab is never registered.
 */
package com.zalvilin.blessinginvocation.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class CoreCreativeTabTest {
    @Test
    void withTheCoreModLoadedTheAltarGoesIntoItsTabAndTheOwnTabIsNotMade(@TempDir Path gameDir) throws Exception {
        // This game gets its own temporary directory, apart from TestGame's shared game.
        Game.start(Dist.CLIENT, gameDir, "unorthodoxcore");

        assertNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("unorthodoxblessinginvocation", "main")));
        // Reuses the tab scan from CreativeTabTest.
        assertEquals(List.of(ResourceLocation.fromNamespaceAndPath("unorthodoxcore", "main")), CreativeTabTest.tabsListing(ModItems.BLESSING_ALTAR.get()));
    }
}
