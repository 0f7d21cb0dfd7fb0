/*
 * Pins the per-effect amplifier caps in BlessingAmplifierRules, lookups by id string or
 * ResourceLocation, how a stored amplifier and a new request combine, and how
 * PermanentBlessingData.load clamps saved records and drops ones with bad ids.
 */
package com.zalvilin.blessinginvocation.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

class BlessingAmplifierRulesTest {
    @Test
    void capsFollowTheEffect() {
        // Requests above a cap come back at the cap: regeneration 5, resistance 4, night vision 0,
        // jump 127. Haste has no cap at 200.
        assertEquals(5, BlessingAmplifierRules.clampAmplifier(MobEffects.REGENERATION, 9));
        assertEquals(4, BlessingAmplifierRules.clampAmplifier(MobEffects.DAMAGE_RESISTANCE, 9));
        assertEquals(0, BlessingAmplifierRules.clampAmplifier(MobEffects.NIGHT_VISION, 9));
        assertEquals(200, BlessingAmplifierRules.clampAmplifier(MobEffects.DIG_SPEED, 200));
        assertEquals(127, BlessingAmplifierRules.clampAmplifier(MobEffects.JUMP, 200));
        // An effect without a rule keeps any amplifier.
        assertEquals(254, BlessingAmplifierRules.clampAmplifier(
                BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.withDefaultNamespace("speed")).orElseThrow(), 254));
    }

    @Test
    void idsMatchByPathWhenTheEffectIsNotRegistered() {
        // An unknown namespace falls back to the path's rule, so othermod:regeneration gets 5.
        // Surrounding spaces in an id string are trimmed. A null id means no cap
        // (Integer.MAX_VALUE).
        assertEquals(5, BlessingAmplifierRules.maxAmplifier(ResourceLocation.fromNamespaceAndPath("othermod", "regeneration")));
        assertEquals(0, BlessingAmplifierRules.clampAmplifierById(" minecraft:invisibility ", 3));
        assertEquals(Integer.MAX_VALUE, BlessingAmplifierRules.maxAmplifier((ResourceLocation) null));
    }

    @Test
    void aStoredAmplifierAtTheCapHoldsTheCapAndOneBelowGivesWayToTheRequest() {
        // The arguments are effect, requested, stored. Regeneration stored at its cap 5 keeps 5
        // against a request of 2. A stored 3 is below the cap, so a lower request of 1 replaces
        // it. With nothing stored, 9 is clamped to 5. Speed has no cap, so the request 9 replaces
        // a stored 12.
        assertEquals(5, BlessingAmplifierRules.resolveAmplifier(MobEffects.REGENERATION, 2, 5));
        assertEquals(1, BlessingAmplifierRules.resolveAmplifier(MobEffects.REGENERATION, 1, 3));
        assertEquals(5, BlessingAmplifierRules.resolveAmplifier("minecraft:regeneration", 9, null));
        assertEquals(9, BlessingAmplifierRules.resolveAmplifier("minecraft:speed", 9, 12));
    }

    @Test
    void loadingClampsSavedAmplifiersAndSkipsBadIds() {
        // Each record is a compound tag holding an id string and an int amplifier.
        ListTag records = new ListTag();
        records.add(record("minecraft:regeneration", 40));
        records.add(record("Not An Id", 3));
        CompoundTag tag = new CompoundTag();
        tag.put("records", records);

        PermanentBlessingData data = new PermanentBlessingData();
        data.load(tag);

        // The saved amplifier 40 is clamped to regeneration's cap of 5 on load.
        assertEquals(5, data.getAmplifier(ResourceLocation.withDefaultNamespace("regeneration")));
        // List type 10 is the NBT compound tag. Only the regeneration record survives; the bad id
        // is skipped.
        assertEquals(1, data.save().getList("records", 10).size());
    }

    private static CompoundTag record(String id, int amplifier) {
        CompoundTag record = new CompoundTag();
        record.putString("id", id);
        record.putInt("amplifier", amplifier);
        return record;
    }
}
