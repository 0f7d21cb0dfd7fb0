// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * Not registered in any registry here, unlike the game's.
     */
    public static final SoundEvent STONE_PLACE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.stone.place"));
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = new SoundEvent(ResourceLocation.withDefaultNamespace("ui.toast.challenge_complete"));

    private SoundEvents() {
    }
}
