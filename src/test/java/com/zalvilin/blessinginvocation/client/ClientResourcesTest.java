/*
 * Checks the altar's client assets and its per-part behaviour in the world. Every block state must
 * map to a model file that exists, the item model's parent and the texture must exist, only the
 * main part may give off particles during animateTick, and each part has its own outline shape.
 * Assets are read from the test classpath under the mod's assets folder.
 */
package com.zalvilin.blessinginvocation.client;

import static com.zalvilin.blessinginvocation.TestGame.GAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvilin.blessinginvocation.TestGame;
import com.zalvilin.blessinginvocation.block.BlessingAltarBlock;
import com.zalvilin.blessinginvocation.block.BlessingAltarMultiblock;
import com.zalvilin.blessinginvocation.block.BlessingAltarPart;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.junit.jupiter.api.Test;

class ClientResourcesTest {
    @Test
    void everyFacingAndPartHasAVariantWhoseModelExists() throws IOException {
        JsonObject variants = json("blockstates/blessing_altar").getAsJsonObject("variants");
        // Goes through every facing and part combination. An example key is
        // facing=south,part=bottom_left, built from the lowercase serialized names.
        for (BlockState state : BuiltInRegistries.BLOCK.get(TestGame.ALTAR).getStateDefinition().getPossibleStates()) {
            String key = "facing=" + BlessingAltarBlock.facing(state).getSerializedName() + ",part=" + BlessingAltarBlock.part(state).getSerializedName();
            ResourceLocation model = ResourceLocation.parse(variants.getAsJsonObject(key).get("model").getAsString());
            // The model path depends only on the part, so all facings share the four part models.
            assertEquals("block/blessing_altar_" + BlessingAltarBlock.part(state).getSerializedName(), model.getPath());
            // json() fails with the path as message if the file is missing.
            json("models/" + model.getPath());
        }
        // The item model is only checked through its parent model existing.
        ResourceLocation itemParent = ResourceLocation.parse(json("models/item/blessing_altar").get("parent").getAsString());
        json("models/" + itemParent.getPath());
        assertNotNull(resource("textures/block/blessing_altar.png"));
    }

    @Test
    void onlyTheMainPartGivesOffParticles() {
        BlockPos main = new BlockPos(0, 64, 0);
        TestGame.playerAtNewAltar(main);
        // nextInt and nextDouble always return 0, so every random choice in animateTick takes the
        // same branch and the particle count can be asserted exactly.
        RandomSource alwaysZero = new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }

            @Override
            public double nextDouble() {
                return 0.0;
            }
        };
        // Drops particles recorded earlier in the shared level.
        GAME.level.particles.clear();

        for (BlockPos part : BlessingAltarMultiblock.allPartPositions(Direction.SOUTH, main)) {
            BlockState state = GAME.level.getBlockState(part);
            state.getBlock().animateTick(state, GAME.level, part, alwaysZero);
        }

        // Across all four parts, exactly one HAPPY_VILLAGER particle is emitted.
        assertEquals(1, GAME.level.particles.size());
        assertEquals(ParticleTypes.HAPPY_VILLAGER, GAME.level.particles.get(0));
    }

    @Test
    void eachPartHasTheShapeOfItsOwnPiece() {
        BlockPos main = new BlockPos(10, 64, 0);
        TestGame.playerAtNewAltar(main);
        // For a south-facing altar, the bottom parts fill the full width and run from 1/16 to
        // 15/16 deep. Each top part is a 2/16-wide, 6/16-high post near one edge, centred between
        // 7/16 and 9/16.
        assertEquals("AABB[0.0, 0.0, 0.0625] -> [1.0, 1.0, 0.9375]", bounds(main, BlessingAltarPart.BOTTOM_LEFT));
        assertEquals("AABB[0.0, 0.0, 0.0625] -> [1.0, 1.0, 0.9375]", bounds(main, BlessingAltarPart.BOTTOM_RIGHT));
        assertEquals("AABB[0.0625, 0.0, 0.4375] -> [0.1875, 0.375, 0.5625]", bounds(main, BlessingAltarPart.TOP_LEFT));
        assertEquals("AABB[0.8125, 0.0, 0.4375] -> [0.9375, 0.375, 0.5625]", bounds(main, BlessingAltarPart.TOP_RIGHT));
    }

    /**
     * An empty collision context gives the context-free outline shape; bounds() is the box around
     * all of it.
     */
    private static String bounds(BlockPos main, BlessingAltarPart part) {
        BlockPos pos = BlessingAltarMultiblock.partPos(Direction.SOUTH, main, part);
        return GAME.level.getBlockState(pos).getShape(GAME.level, pos, CollisionContext.empty()).bounds().toString();
    }

    /**
     * Returns null when the asset is missing.
     */
    private static URL resource(String path) {
        return ClientResourcesTest.class.getClassLoader().getResource("assets/unorthodoxblessinginvocation/" + path);
    }

    /**
     * Uses try-with-resources so the stream is closed even when parsing throws.
     */
    private static JsonObject json(String path) throws IOException {
        URL url = resource(path + ".json");
        assertNotNull(url, path);
        try (Reader reader = new InputStreamReader(url.openStream())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
