/*
 * Picks a random blessing effect from the configured pool. The pool is rebuilt on every pick: the
 * config's id list is re-read, each id is resolved against the effect registry, and only
 * beneficial effects that are not instantaneous are kept. Config edits therefore take effect on
 * the next pick.
 */
package com.zalvilin.blessinginvocation.effect;

import com.zalvilin.blessinginvocation.config.BlessingInvocationConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class BlessingEffectPool {
    private BlessingEffectPool() {
    }

    public static Holder<MobEffect> pickRandom(RandomSource random) {
        List<Holder<MobEffect>> pool = resolvePool();
        // Null means nothing in the config resolved, so callers must check for it.
        if (pool.isEmpty()) {
            return null;
        }
        // Each resolved entry is equally likely. An id listed twice is added twice and so has
        // twice the chance.
        return pool.get(random.nextInt(pool.size()));
    }

    public static List<Holder<MobEffect>> resolvePool() {
        List<Holder<MobEffect>> resolved = new ArrayList<>();
        for (String rawId : BlessingInvocationConfig.EFFECT_POOL.get()) {
            // Ids that cannot be parsed, or that are missing from the registry, are skipped
            // without any report.
            ResourceLocation id = ResourceLocation.tryParse(rawId.trim());
            if (id == null) {
                continue;
            }
            BuiltInRegistries.MOB_EFFECT.getHolder(id).ifPresent(holder -> {
                if (isAllowedEffect(holder.value())) {
                    resolved.add(holder);
                }
            });
        }
        return resolved;
    }

    private static boolean isAllowedEffect(MobEffect effect) {
        if (effect.getCategory() != MobEffectCategory.BENEFICIAL) {
            return false;
        }
        return !effect.isInstantenous();
    }
}
