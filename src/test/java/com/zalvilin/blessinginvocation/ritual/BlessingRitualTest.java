/*
 * Runs the blessing ritual end to end in the shared game. A sneaking player uses the altar's main
 * part with one golden apple in each offering slot, spends all levels and gets an infinite effect
 * from the configured pool, with amplifier equal to levels minus one. Each test writes the server
 * config TOML it needs, and the AfterEach hook deletes the file so later tests see defaults.
 * Covers the cost, caps and the stored-amplifier rule, refusals with their action bar text,
 * recovery after relog, respawn and removal, and swapping the gestures by config.
 */
package com.zalvilin.blessinginvocation.ritual;

import static com.zalvilin.blessinginvocation.TestGame.GAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.blessinginvocation.TestGame;
import com.zalvilin.blessinginvocation.effect.PermanentBlessingData;
import com.zalvilin.blessinginvocation.menu.BlessingAltarMenu;

import java.io.IOException;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BlessingRitualTest {
    /**
     * A pool with only Speed, so the granted effect is known in advance.
     */
    private static final String ONLY_SPEED = "[blessing]\neffectPool = [\"minecraft:speed\"]\n";
    /**
     * The same action bar text is shown for every bad offering layout.
     */
    private static final String INVALID_OFFERINGS = "Place exactly one golden apple in each offering slot.";

    @AfterEach
    void defaultConfig() throws IOException {
        TestGame.serverConfig(null);
    }

    @Test
    void sneakUseTakesAllLevelsAndBothApplesForAPermanentBlessing() throws IOException {
        TestGame.serverConfig(ONLY_SPEED);
        BlockPos main = new BlockPos(0, 64, 0);
        // 7 levels give amplifier 6, shown to the player as Speed 7.
        ServerPlayer player = sneakingAtAltar(main, 7, apple(), apple());

        GAME.use(player, main, Direction.SOUTH);

        // Every level and both apples are spent.
        assertEquals(0, player.experienceLevel);
        assertTrue(TestGame.altarAt(main).isEmpty());
        MobEffectInstance speed = player.getEffect(effect("speed"));
        assertEquals(6, speed.getAmplifier());
        assertTrue(speed.isInfiniteDuration());
        assertEquals(6, PermanentBlessingData.get(player).getAmplifier(ResourceLocation.withDefaultNamespace("speed")));
        assertEquals("You are blessed with Speed 7.", player.actionBar.get(0).getString());
        assertEquals("You are blessed with Speed 7.", player.chat.get(0).getString());
        // The test level records particles and sounds played.
        assertTrue(GAME.level.particles.contains(ParticleTypes.TOTEM_OF_UNDYING));
        assertTrue(GAME.level.sounds.contains(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE));
    }

    @Test
    void anEffectsCapHoldsAndABlessingAgainBelowItReplacesTheStoredAmplifier() throws IOException {
        // 7 levels ask for amplifier 6, clamped to regeneration's cap 5. The later 2-level
        // blessing asks for 1, but the stored 5 sits at the cap and holds.
        TestGame.serverConfig("[blessing]\neffectPool = [\"minecraft:regeneration\"]\n");
        BlockPos main = new BlockPos(10, 64, 0);
        ServerPlayer player = sneakingAtAltar(main, 7, apple(), apple());
        GAME.use(player, main, Direction.SOUTH);
        assertEquals(5, player.getEffect(effect("regeneration")).getAmplifier());
        blessAgain(player, main, 2);
        assertEquals(5, player.getEffect(effect("regeneration")).getAmplifier());

        // Speed has no cap: 7 levels store 6, then 3 levels request 2, which replaces the stored
        // 6.
        TestGame.serverConfig(ONLY_SPEED);
        blessAgain(player, main, 7);
        blessAgain(player, main, 3);
        assertEquals(2, player.getEffect(effect("speed")).getAmplifier());
        assertEquals(2, PermanentBlessingData.get(player).getAmplifier(ResourceLocation.withDefaultNamespace("speed")));
    }

    @Test
    void aRitualThatCannotBeDoneTakesNothingAndSaysWhy() throws IOException {
        // Each refusal uses its own altar, 10 blocks apart in z. The cases are no levels, an empty
        // second slot, two apples in one slot, a plain apple, and a pool none of whose four
        // entries is accepted.
        refused(new BlockPos(20, 64, 0), 0, apple(), apple(), "You need at least one experience level.");
        refused(new BlockPos(20, 64, 10), 5, apple(), ItemStack.EMPTY, INVALID_OFFERINGS);
        refused(new BlockPos(20, 64, 20), 5, apple(), new ItemStack(Items.GOLDEN_APPLE, 2), INVALID_OFFERINGS);
        refused(new BlockPos(20, 64, 30), 5, new ItemStack(Items.APPLE), apple(), INVALID_OFFERINGS);
        TestGame.serverConfig("[blessing]\neffectPool = [\"minecraft:unknown\", \"minecraft:poison\", \"minecraft:saturation\", \"Not An Id\"]\n");
        refused(new BlockPos(20, 64, 40), 5, apple(), apple(), "No blessing can be granted: no effect in the pool can be used.");
    }

    @Test
    void aBlessingIsBackAfterRelogRespawnAndRemoval() throws IOException {
        TestGame.serverConfig(ONLY_SPEED);
        BlockPos main = new BlockPos(30, 64, 0);
        ServerPlayer player = sneakingAtAltar(main, 7, apple(), apple());
        GAME.use(player, main, Direction.SOUTH);

        GAME.leave(player);
        // Rejoining under the same name loads the stored data, and the login handler gives the
        // player Speed 6 again.
        ServerPlayer relogged = GAME.join(player.getScoreboardName(), player.getX(), player.getY(), player.getZ());
        assertEquals(6, relogged.getEffect(effect("speed")).getAmplifier());

        ServerPlayer respawned = GAME.respawn(relogged);
        assertEquals(6, respawned.getEffect(effect("speed")).getAmplifier());

        respawned.removeEffect(effect("speed"));
        // One tick lets the tick handler restore the removed effect.
        respawned.tick();
        assertTrue(respawned.getEffect(effect("speed")).isInfiniteDuration());
    }

    @Test
    void theConfigFileSwapsTheGesturesAndCapsTheLevel() throws IOException {
        // With requireSneakForBlessing false, sneaking opens the menu and a plain use blesses.
        // maxDisplayLevel 3 limits 7 levels to amplifier 2, shown as level 3.
        TestGame.serverConfig("[ritual]\nrequireSneakForBlessing = false\n[blessing]\nmaxDisplayLevel = 3\neffectPool = [\"minecraft:speed\"]\n");
        BlockPos main = new BlockPos(40, 64, 0);
        ServerPlayer player = sneakingAtAltar(main, 7, apple(), apple());

        GAME.use(player, main, Direction.SOUTH);
        assertInstanceOf(BlessingAltarMenu.class, player.containerMenu);
        // Opening the menu costs nothing.
        assertEquals(7, player.experienceLevel);

        player.setShiftKeyDown(false);
        GAME.use(player, main, Direction.SOUTH);
        assertEquals(2, player.getEffect(effect("speed")).getAmplifier());
    }

    /**
     * Builds a fresh altar, fills both slots, gives the levels and sets the player sneaking.
     */
    private static ServerPlayer sneakingAtAltar(BlockPos main, int levels, ItemStack first, ItemStack second) {
        ServerPlayer player = TestGame.playerAtNewAltar(main);
        TestGame.altarAt(main).setItem(0, first);
        TestGame.altarAt(main).setItem(1, second);
        player.giveExperienceLevels(levels);
        player.setShiftKeyDown(true);
        return player;
    }

    /**
     * Assumes the player is still sneaking and has 0 levels after the last blessing, so the new
     * level count is exactly the argument.
     */
    private static void blessAgain(ServerPlayer player, BlockPos main, int levels) {
        TestGame.altarAt(main).setItem(0, apple());
        TestGame.altarAt(main).setItem(1, apple());
        player.giveExperienceLevels(levels);
        GAME.use(player, main, Direction.SOUTH);
    }

    /**
     * Copies of the stacks go into the altar so the originals stay unchanged for the comparison.
     * The last action bar line must hold the reason, and nothing may be taken or granted.
     */
    private static void refused(BlockPos main, int levels, ItemStack first, ItemStack second, String message) {
        ServerPlayer player = sneakingAtAltar(main, levels, first.copy(), second.copy());
        GAME.use(player, main, Direction.SOUTH);
        assertEquals(levels, player.experienceLevel);
        assertEquals(first.toString(), TestGame.altarAt(main).getItem(0).toString());
        assertEquals(second.toString(), TestGame.altarAt(main).getItem(1).toString());
        assertTrue(player.getActiveEffects().isEmpty());
        assertEquals(message, player.actionBar.get(player.actionBar.size() - 1).getString());
    }

    private static ItemStack apple() {
        return new ItemStack(Items.GOLDEN_APPLE);
    }

    /**
     * Throws if the effect id is not registered.
     */
    private static Holder<MobEffect> effect(String name) {
        return BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.withDefaultNamespace(name)).orElseThrow();
    }
}
