// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** The block is used first unless the player sneaks with something in hand; then the item is used on it. */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // The game tries the block's use with the item first and checks both hands.
        if (!player.isSecondaryUseActive() || stack.isEmpty()) {
            InteractionResult result = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
            if (result.consumesAction()) {
                return result;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }

    /** Breaking by hand: the block's drops fall unless the player builds in creative. */
    public boolean destroyBlock(BlockPos pos) {
        return player.level().destroyBlock(pos, !player.getAbilities().instabuild);
    }
}
