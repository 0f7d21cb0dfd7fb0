/*
 * Holds a per-effect cap on the amplifier, which is zero-based, so 0 means level I. Two parallel
 * tables look up the cap. One checks a registry holder; the other matches the id path as a string,
 * which is used where only an id is at hand, such as when NBT is loaded. Integer.MAX_VALUE is a
 * sentinel meaning no cap. The clamp and resolve helpers pass the requested value through
 * unchanged in that case. resolveAmplifier also keeps an amplifier that has already reached its
 * cap at the cap.
 */
package com.zalvilin.blessinginvocation.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public final class BlessingAmplifierRules {
    /**
     * The caps are amplifiers, so 5 allows Regeneration VI and a binary effect's 0 allows only
     * level I.
     */
    public static final int REGENERATION_MAX_AMPLIFIER = 5;
    public static final int RESISTANCE_MAX_AMPLIFIER = 4;
    public static final int JUMP_BOOST_MAX_AMPLIFIER = 127;
    public static final int HASTE_MAX_AMPLIFIER = 255;
    public static final int BINARY_EFFECT_MAX_AMPLIFIER = 0;

    private BlessingAmplifierRules() {
    }

    public static int maxAmplifier(Holder<MobEffect> effect) {
        if (effect.is(MobEffects.REGENERATION)) {
            return REGENERATION_MAX_AMPLIFIER;
        }
        if (effect.is(MobEffects.DAMAGE_RESISTANCE)) {
            return RESISTANCE_MAX_AMPLIFIER;
        }
        if (effect.is(MobEffects.JUMP)) {
            return JUMP_BOOST_MAX_AMPLIFIER;
        }
        if (effect.is(MobEffects.DIG_SPEED)) {
            return HASTE_MAX_AMPLIFIER;
        }
        if (effect.is(MobEffects.FIRE_RESISTANCE) ||
                effect.is(MobEffects.WATER_BREATHING) ||
                effect.is(MobEffects.NIGHT_VISION) ||
                effect.is(MobEffects.SLOW_FALLING) ||
                effect.is(MobEffects.INVISIBILITY)) {
            return BINARY_EFFECT_MAX_AMPLIFIER;
        }
        // Effects not listed here are uncapped. Integer.MAX_VALUE is a marker, not a real limit.
        return Integer.MAX_VALUE;
    }

    public static int maxAmplifier(ResourceLocation id) {
        if (id == null) {
            return Integer.MAX_VALUE;
        }
        // Registered ids are checked by holder, so a registered effect from another namespace
        // counts as uncapped. Unregistered ids fall back to matching the path alone. For example,
        // an unregistered "othermod:haste" gets 255.
        return BuiltInRegistries.MOB_EFFECT.getHolder(id)
                .map(BlessingAmplifierRules::maxAmplifier)
                .orElseGet(() -> maxAmplifierById(id.getPath()));
    }

    /**
     * The string table mirrors the holder checks using vanilla id paths, such as "resistance" and
     * "jump_boost".
     */
    public static int maxAmplifierById(String effectId) {
        String id = normalizeEffectId(effectId);
        if ("regeneration".equals(id)) {
            return REGENERATION_MAX_AMPLIFIER;
        }
        if ("resistance".equals(id)) {
            return RESISTANCE_MAX_AMPLIFIER;
        }
        if ("jump_boost".equals(id)) {
            return JUMP_BOOST_MAX_AMPLIFIER;
        }
        if ("haste".equals(id)) {
            return HASTE_MAX_AMPLIFIER;
        }
        if ("fire_resistance".equals(id) ||
                "water_breathing".equals(id) ||
                "night_vision".equals(id) ||
                "slow_falling".equals(id) ||
                "invisibility".equals(id)) {
            return BINARY_EFFECT_MAX_AMPLIFIER;
        }
        return Integer.MAX_VALUE;
    }

    public static int clampAmplifier(Holder<MobEffect> effect, int amplifier) {
        int cap = maxAmplifier(effect);
        if (cap == Integer.MAX_VALUE) {
            return amplifier;
        }
        // Example: Regeneration requested at 9 returns 5. Math.min never raises a value, so a
        // negative amplifier passes through unchanged.
        return Math.min(amplifier, cap);
    }

    public static int clampAmplifierById(String effectId, int amplifier) {
        int cap = maxAmplifierById(effectId);
        if (cap == Integer.MAX_VALUE) {
            return amplifier;
        }
        return Math.min(amplifier, cap);
    }

    /**
     * Returns null when the effect is unregistered or was never granted, so callers must handle
     * null.
     */
    public static Integer getStoredAmplifier(PermanentBlessingData data, Holder<MobEffect> effect) {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
        if (id == null) {
            return null;
        }
        return data.getAmplifier(id);
    }

    public static int resolveAmplifier(Holder<MobEffect> effect, int requestedAmplifier, Integer existingAmplifier) {
        int cap = maxAmplifier(effect);
        if (cap == Integer.MAX_VALUE) {
            return requestedAmplifier;
        }
        // Example for Haste, whose cap is 255: with an existing 255 and a request of 10, the
        // result is 255. With an existing 100 and the same request, the result is 10. Only a value
        // already at the cap sticks.
        if (existingAmplifier != null && existingAmplifier >= cap) {
            return cap;
        }
        return Math.min(requestedAmplifier, cap);
    }

    public static int resolveAmplifier(String effectId, int requestedAmplifier, Integer existingAmplifier) {
        int cap = maxAmplifierById(effectId);
        if (cap == Integer.MAX_VALUE) {
            return requestedAmplifier;
        }
        if (existingAmplifier != null && existingAmplifier >= cap) {
            return cap;
        }
        return Math.min(requestedAmplifier, cap);
    }

    /**
     * A null id becomes "", which matches no entry and so counts as uncapped. Only the
     * "minecraft:" prefix is stripped; other namespaces stay in place and match nothing.
     */
    static String normalizeEffectId(String rawId) {
        if (rawId == null) {
            return "";
        }
        String trimmed = rawId.trim();
        if (trimmed.startsWith("minecraft:")) {
            return trimmed.substring("minecraft:".length());
        }
        return trimmed;
    }
}
