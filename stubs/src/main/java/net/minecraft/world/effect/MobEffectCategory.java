// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    /**
     * The game also has NEUTRAL.
     */
    BENEFICIAL, HARMFUL
}
