/*
 * Runs the altar ritual on the server. It checks the player's levels, the altar's offerings and a
 * random pick from the effect pool, and on any failure shows an action-bar message and returns
 * false. It consumes nothing until all three checks pass. On success it takes every level and both
 * offerings, settles the amplifier against any stored one, records the blessing in the player's
 * persistent data and applies it now. It then sends a message, particles and a sound.
 */
package com.zalvilin.blessinginvocation.ritual;

import com.zalvilin.blessinginvocation.block.BlessingAltarBlock;
import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;
import com.zalvilin.blessinginvocation.config.BlessingInvocationConfig;
import com.zalvilin.blessinginvocation.effect.BlessingAmplifierRules;
import com.zalvilin.blessinginvocation.effect.BlessingEffectPool;
import com.zalvilin.blessinginvocation.effect.PermanentBlessingData;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.phys.Vec3;

public final class BlessingInvocationLogic {
    private BlessingInvocationLogic() {
    }

    public static boolean tryPerformBlessing(ServerPlayer player, BlessingAltarBlockEntity altar) {
        if (player.experienceLevel <= 0) {
            player.displayClientMessage(Component.translatable("message.unorthodoxblessinginvocation.no_xp"), true);
            return false;
        }
        if (!OfferingLogic.hasValidOfferings(altar)) {
            player.displayClientMessage(Component.translatable("message.unorthodoxblessinginvocation.invalid_offerings"), true);
            return false;
        }

        // The effect is picked before anything is consumed, so an empty pool leaves the player's
        // levels and apples untouched.
        Holder<MobEffect> effect = BlessingEffectPool.pickRandom(player.getRandom());
        if (effect == null) {
            player.displayClientMessage(Component.translatable("message.unorthodoxblessinginvocation.empty_pool"), true);
            return false;
        }

        // All levels are consumed; the requested blessing level is capped by the config.
        int consumedLevels = player.experienceLevel;
        int maxLevel = BlessingInvocationConfig.MAX_DISPLAY_LEVEL.get();
        int displayLevel = Math.min(consumedLevels, maxLevel);
        // Amplifiers are zero-based. With 30 levels and a max of 10, displayLevel is 10 and the
        // requested amplifier is 9; with 3 levels it is 2.
        int requestedAmplifier = displayLevel - 1;

        // Passing the negated current level brings experienceLevel to zero.
        player.giveExperienceLevels(-consumedLevels);
        OfferingLogic.consumeOfferings(altar);
        // Marks the altar dirty so the emptied offering slots are saved.
        altar.setChanged();

        PermanentBlessingData blessingData = PermanentBlessingData.get(player);
        // Integer, so it can be null when the player holds no stored amplifier for this effect.
        Integer existingAmplifier = BlessingAmplifierRules.getStoredAmplifier(blessingData, effect);
        int amplifier = BlessingAmplifierRules.resolveAmplifier(effect, requestedAmplifier, existingAmplifier);
        // The resolved amplifier can differ from the requested one, so the reported level comes
        // from it and not from displayLevel.
        int grantedDisplayLevel = amplifier + 1;
        // grant persists the blessing, while addEffect applies the instance to the player right
        // away.
        blessingData.grant(effect, amplifier);
        player.addEffect(PermanentBlessingData.createInstance(effect, amplifier));

        notifySuccess(player, effect, grantedDisplayLevel);
        spawnSuccessFx(player, altar);
        return true;
    }

    private static void notifySuccess(ServerPlayer player, Holder<MobEffect> effect, int displayLevel) {
        Component message = Component.translatable(
                "message.unorthodoxblessinginvocation.blessing_success",
                Component.translatable(effect.value().getDescriptionId()),
                Component.literal(String.valueOf(displayLevel))
        );
        player.displayClientMessage(message, true);
        // The same message goes to the action bar and to chat.
        player.sendSystemMessage(message);
    }

    private static void spawnSuccessFx(ServerPlayer player, BlessingAltarBlockEntity altar) {
        // Effects are skipped unless the player is in a ServerLevel, since sendParticles is a
        // ServerLevel method.
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        Vec3 center = BlessingAltarBlock.ritualCenter(altar.getBlockState(), altar.getBlockPos());
        // Sends 24 totem particles half a block above the ritual center, spread 0.4/0.6/0.4 blocks
        // with speed 0.05.
        level.sendParticles(
                ParticleTypes.TOTEM_OF_UNDYING,
                center.x,
                center.y + 0.5D,
                center.z,
                24,
                0.4D,
                0.6D,
                0.4D,
                0.05D
        );
        // A null player argument plays the sound for everyone nearby, the invoker included.
        level.playSound(
                null,
                altar.getBlockPos(),
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                SoundSource.BLOCKS,
                0.8F,
                1.0F
        );
    }
}
