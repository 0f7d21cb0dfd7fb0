/*
 * Records a player's permanent blessings as a map from effect id to amplifier and turns them into
 * effects of infinite duration. grant records an entry. applyAll and syncMissingEffects push the
 * entries onto the player, and clearAll removes both the effects and the records. The
 * LinkedHashMap keeps grant order, so saving and applying follow that order. Amplifiers are
 * clamped when applied and re-clamped when loaded from NBT.
 */
package com.zalvilin.blessinginvocation.effect;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class PermanentBlessingData implements INBTSerializable<CompoundTag> {
    private final Map<ResourceLocation, Integer> blessings = new LinkedHashMap<>();

    /**
     * An unregistered effect is ignored. A repeated grant overwrites the old amplifier, and no
     * clamping happens here.
     */
    public void grant(Holder<MobEffect> effect, int amplifier) {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
        if (id == null) {
            return;
        }
        blessings.put(id, amplifier);
    }

    public Integer getAmplifier(ResourceLocation id) {
        return blessings.get(id);
    }

    public void applyAll(Player player) {
        for (var entry : blessings.entrySet()) {
            BuiltInRegistries.MOB_EFFECT.getHolder(entry.getKey()).ifPresent(holder -> {
                // The cap is applied at this point, so a stored value above the cap still produces
                // a capped effect. Ids missing from the registry are skipped but stay in the map.
                player.addEffect(createInstance(holder, BlessingAmplifierRules.clampAmplifier(holder, entry.getValue())));
            });
        }
    }

    public void syncMissingEffects(Player player) {
        for (var entry : blessings.entrySet()) {
            BuiltInRegistries.MOB_EFFECT.getHolder(entry.getKey()).ifPresent(holder -> {
                MobEffectInstance active = player.getEffect(holder);
                int amplifier = BlessingAmplifierRules.clampAmplifier(holder, entry.getValue());
                // Re-adds the effect if it is absent, at another amplifier, or of finite duration.
                // Example: a stored Regeneration 9 clamps to 5, so an active infinite Regeneration
                // at 5 is left alone.
                if (active == null ||
                        active.getAmplifier() != amplifier ||
                        !active.isInfiniteDuration()) {
                    player.addEffect(createInstance(holder, amplifier));
                }
            });
        }
    }

    public void clearAll(Player player) {
        for (ResourceLocation id : blessings.keySet().toArray(new ResourceLocation[0])) {
            // removeEffect removes the effect type no matter where it came from, so an active
            // potion of the same type is removed too.
            BuiltInRegistries.MOB_EFFECT.getHolder(id).ifPresent(player::removeEffect);
        }
        blessings.clear();
    }

    /**
     * The flags passed are ambient false, visible true and showIcon true.
     */
    public static MobEffectInstance createInstance(Holder<MobEffect> effect, int amplifier) {
        return new MobEffectInstance(
                effect,
                MobEffectInstance.INFINITE_DURATION,
                amplifier,
                false,
                true,
                true
        );
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        return save();
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        load(nbt);
    }

    public static PermanentBlessingData get(Player player) {
        return ModAttachments.get(player);
    }

    public static void applyStored(ServerPlayer player) {
        get(player).applyAll(player);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (var entry : blessings.entrySet()) {
            CompoundTag record = new CompoundTag();
            // Writes the amplifier as stored, which may be above its cap because grant does not
            // clamp.
            record.putString("id", entry.getKey().toString());
            record.putInt("amplifier", entry.getValue());
            list.add(record);
        }
        tag.put("records", list);
        return tag;
    }

    public void load(CompoundTag tag) {
        blessings.clear();
        // getList returns an empty list when "records" is missing or holds another tag type, so
        // absent data loads as no blessings.
        ListTag list = tag.getList("records", Tag.TAG_COMPOUND);
        for (Tag element : list) {
            CompoundTag record = (CompoundTag) element;
            ResourceLocation id = ResourceLocation.tryParse(record.getString("id"));
            if (id == null) {
                continue;
            }
            // Clamping uses the path only. For example, "minecraft:regeneration" saved with 9
            // loads as 5. A missing "amplifier" key reads as 0.
            blessings.put(id, BlessingAmplifierRules.clampAmplifierById(id.getPath(), record.getInt("amplifier")));
        }
    }
}
