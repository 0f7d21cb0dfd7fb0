// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.core.particles;

/**
 * Unlike the game's, these particle types are not entered in any registry.
 */
public final class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType("totem_of_undying");

    private ParticleTypes() {
    }
}
