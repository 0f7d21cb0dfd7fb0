// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.effect;

public class InstantenousMobEffect extends MobEffect {
    protected InstantenousMobEffect(MobEffectCategory category) {
        super(category);
    }

    @Override
    public boolean isInstantenous() {
        return true;
    }
}
