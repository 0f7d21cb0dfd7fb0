// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category) {
        this.category = category;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public boolean isInstantenous() {
        return false;
    }

    public String getDescriptionId() {
        return "effect." + BuiltInRegistries.MOB_EFFECT.getKey(this).toString().replace(':', '.');
    }
}
