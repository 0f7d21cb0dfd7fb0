// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

/**
 * Renders as MODEL here; the game's gives INVISIBLE.
 */
public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    protected abstract MapCodec<? extends BaseEntityBlock> codec();
}
