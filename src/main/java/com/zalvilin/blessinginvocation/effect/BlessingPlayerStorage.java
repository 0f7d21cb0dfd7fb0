package com.zalvilin.blessinginvocation.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraftforge.common.util.Constants;

/**
 * World saved data storing which blessings each player has received.
 */
public final class BlessingPlayerStorage extends WorldSavedData {

    /**
     * Duration in ticks used when applying blessing effects.
     * Effects are created with the {@code ambient} flag set.
     */
    public static final int PERMANENT_DURATION = 6000000;

    private static final String DATA_NAME = "unorthodox_blessing_invocation_players";

    /** Effect ids by potion id; potion id 0 is unused. */
    private static final String[] EFFECT_IDS = {"", "speed", "slowness", "haste", "mining_fatigue",
            "strength", "instant_health", "instant_damage", "jump_boost", "nausea", "regeneration",
            "resistance", "fire_resistance", "water_breathing", "invisibility", "blindness",
            "night_vision", "hunger", "weakness", "poison", "wither", "health_boost", "absorption",
            "saturation"};

    /** playerUUID string -> map of effect id -> stored amplifier (0-based). */
    private final Map<String, Map<String, Integer>> playerBlessings = new LinkedHashMap<String, Map<String, Integer>>();

    public BlessingPlayerStorage(String name) {
        super(name);
    }

    /** Returns the saved data for the given world, creating it if absent. */
    public static BlessingPlayerStorage get(World world) {
        // Lookup is by DATA_NAME; the same instance is registered under that name below, so later
        // calls return it instead of a new empty one.
        BlessingPlayerStorage data = (BlessingPlayerStorage) world.func_72943_a(
                BlessingPlayerStorage.class, DATA_NAME);
        if (data == null) {
            data = new BlessingPlayerStorage(DATA_NAME);
            world.func_72823_a(DATA_NAME, data);
        }
        return data;
    }

    /**
     * Records that a player has been granted a blessing.
     *
     * @param playerId  the player's UUID
     * @param effectId  the effect id
     * @param amplifier 0-based amplifier (0 = level I)
     */
    public void grant(UUID playerId, String effectId, int amplifier) {
        String key = playerId.toString();
        Map<String, Integer> blessings = playerBlessings.get(key);
        if (blessings == null) {
            blessings = new LinkedHashMap<String, Integer>();
            playerBlessings.put(key, blessings);
        }
        // A second grant of the same effect replaces the stored amplifier; it does not stack or
        // keep the higher value.
        blessings.put(effectId, amplifier);
        // Marks the data dirty so the change is written out; without it a new grant could be lost
        // on save.
        func_76185_a();
    }

    /**
     * Returns the stored amplifier for a specific effect, or {@code null} if
     * the player does not have that blessing recorded.
     */
    public Integer getAmplifier(UUID playerId, String effectId) {
        Map<String, Integer> blessings = playerBlessings.get(playerId.toString());
        if (blessings == null) {
            return null;
        }
        return blessings.get(effectId);
    }

    /** Reapplies every stored blessing effect to the player. */
    public void applyAll(EntityPlayer player) {
        Map<String, Integer> blessings = playerBlessings.get(player.func_110124_au().toString());
        if (blessings == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : blessings.entrySet()) {
            // Ids that no longer resolve are skipped but stay stored, so they come back into use
            // if they resolve again later.
            Potion potion = resolveEffect(entry.getKey());
            if (potion == null) {
                continue;
            }
            // The amplifier is clamped on every apply, so stored values outside the rules never
            // reach the player.
            player.func_70690_d(createInstance(potion,
                    BlessingAmplifierRules.clampAmplifierById(entry.getKey(), entry.getValue().intValue())));
        }
    }

    /** Applies missing or under-duration stored blessing effects to the player. */
    public void syncMissingEffects(EntityPlayer player) {
        Map<String, Integer> blessings = playerBlessings.get(player.func_110124_au().toString());
        if (blessings == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : blessings.entrySet()) {
            Potion potion = resolveEffect(entry.getKey());
            if (potion == null) {
                continue;
            }
            int amplifier = BlessingAmplifierRules.clampAmplifierById(entry.getKey(), entry.getValue().intValue());
            // The effect is replaced when missing, at another amplifier, or below half the stored
            // duration (3,000,000 ticks), so a steady state does no work each call.
            PotionEffect active = player.func_70660_b(potion);
            if (active == null || active.func_76458_c() != amplifier
                    || active.func_76459_b() < PERMANENT_DURATION / 2) {
                player.func_70690_d(createInstance(potion, amplifier));
            }
        }
    }

    /** Removes all stored blessing effects from a player. */
    public void clearAll(EntityPlayer player) {
        Map<String, Integer> blessings = playerBlessings.get(player.func_110124_au().toString());
        if (blessings == null || blessings.isEmpty()) {
            return;
        }
        // Remove active potion effects
        for (String effectId : blessings.keySet().toArray(new String[0])) {
            Potion potion = resolveEffect(effectId);
            if (potion != null) {
                player.func_82170_o(potion.field_76415_H);
            }
        }
        // Only this player's entries are cleared; the player's key stays in the map with an empty
        // inner map, which the early return above treats as nothing to remove.
        blessings.clear();
        // Dirty flag is set only when something was removed; the early return skips it.
        func_76185_a();
    }

    /**
     * Creates a fresh, long-lasting ambient potion effect instance.
     */
    public static PotionEffect createInstance(Potion potion, int amplifier) {
        return new PotionEffect(potion.field_76415_H, PERMANENT_DURATION, amplifier, true);
    }

    /**
     * Returns the potion for a stored effect id such as "minecraft:haste", or {@code null} when
     * no potion of this version has that id.
     */
    private static Potion resolveEffect(String effectId) {
        String path = BlessingAmplifierRules.normalizeEffectId(effectId);
        for (int id = 1; id < EFFECT_IDS.length; id++) {
            if (EFFECT_IDS[id].equals(path)) {
                return Potion.field_76425_a[id];
            }
        }
        return null;
    }

    /** Reapplies stored blessings from the player's own world. */
    public static void applyStored(EntityPlayer player) {
        get(player.field_70170_p).applyAll(player);
    }

    // -------------------------------------------------------------------------
    // NBT persistence
    // -------------------------------------------------------------------------

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        // Loading replaces the whole in-memory state rather than merging into it.
        playerBlessings.clear();
        NBTTagList players = tag.func_150295_c("players", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < players.func_74745_c(); i++) {
            NBTTagCompound playerTag = players.func_150305_b(i);
            String uuid = playerTag.func_74779_i("uuid");
            Map<String, Integer> blessings = new LinkedHashMap<String, Integer>();
            NBTTagList records = playerTag.func_150295_c("records", Constants.NBT.TAG_COMPOUND);
            for (int j = 0; j < records.func_74745_c(); j++) {
                NBTTagCompound record = records.func_150305_b(j);
                // Amplifiers are clamped on load as well as on apply, so values outside the rules
                // are never kept in memory after a load.
                blessings.put(record.func_74779_i("id"),
                        BlessingAmplifierRules.clampAmplifierById(
                                record.func_74779_i("id"),
                                record.func_74762_e("amplifier")));
            }
            // A duplicate uuid tag overwrites the earlier one, and within a player a duplicate id
            // keeps the last record read.
            playerBlessings.put(uuid, blessings);
        }
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        NBTTagList players = new NBTTagList();
        for (Map.Entry<String, Map<String, Integer>> playerEntry : playerBlessings.entrySet()) {
            NBTTagCompound playerTag = new NBTTagCompound();
            playerTag.func_74778_a("uuid", playerEntry.getKey());

            NBTTagList records = new NBTTagList();
            for (Map.Entry<String, Integer> blessingEntry : playerEntry.getValue().entrySet()) {
                NBTTagCompound record = new NBTTagCompound();
                record.func_74778_a("id", blessingEntry.getKey());
                record.func_74768_a("amplifier", blessingEntry.getValue().intValue());
                records.func_74742_a(record);
            }
            playerTag.func_74782_a("records", records);
            players.func_74742_a(playerTag);
        }
        tag.func_74782_a("players", players);
    }
}
