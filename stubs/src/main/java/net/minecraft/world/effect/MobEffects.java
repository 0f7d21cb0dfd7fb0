// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> DIG_SPEED = register("haste", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> JUMP = register("jump_boost", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> REGENERATION = register("regeneration", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", MobEffectCategory.BENEFICIAL);
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", MobEffectCategory.BENEFICIAL);

    // The rest of the effects that the blessing pool names, and one harmful effect, are registered
    // without a field, since nothing refers to them by field.
    static {
        for (String name : new String[] {"speed", "strength", "luck", "health_boost", "absorption"}) {
            register(name, MobEffectCategory.BENEFICIAL);
        }
        register("poison", MobEffectCategory.HARMFUL);
        Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace("saturation"),
                new InstantenousMobEffect(MobEffectCategory.BENEFICIAL));
    }

    private MobEffects() {
    }

    private static Holder<MobEffect> register(String name, MobEffectCategory category) {
        // These effects carry no colour or attribute modifiers, unlike the game's.
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), new MobEffect(category));
    }
}
