// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Keeps only the place sound, unlike the game's.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE);
    private final SoundEvent placeSound;

    public SoundType(SoundEvent placeSound) {
        this.placeSound = placeSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
