/*
 * Places the blessing altar as a multi-part structure from a single item use. findPlacement picks
 * a replaceable anchor and chooses the main position and facing so that a side neighbour is free.
 * canPlaceStructure then checks every part position from BlessingAltarMultiblock.partPos for
 * replaceability and entity collision. place runs both checks on each side, writes the parts only
 * on the server, then calls setPlacedBy, plays the place sound and uses up one item unless the
 * player builds instantly.
 */
package com.zalvilin.blessinginvocation.item;

import com.zalvilin.blessinginvocation.block.BlessingAltarBlock;
import com.zalvilin.blessinginvocation.block.BlessingAltarMultiblock;
import com.zalvilin.blessinginvocation.block.BlessingAltarPart;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlessingAltarBlockItem extends BlockItem {
    public BlessingAltarBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("item.unorthodoxblessinginvocation.series").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Result of findPlacement: the position the parts are laid out from, and the facing, which
     * both branches of findPlacement set to the direction toward the player.
     */
    private record Placement(BlockPos mainPos, Direction facing) {
    }

    // Picks the main block position so the second half fits to either side of the anchor.
    private static Placement findPlacement(BlockPlaceContext context) {
        // The altar faces back at the player, so a player looking north gets an altar facing
        // south.
        Direction towardPlayer = context.getHorizontalDirection().getOpposite();
        Level level = context.getLevel();
        BlockPos clicked = context.getClickedPos();
        // A replaceable clicked block such as tall grass is built into directly; otherwise the
        // anchor is the block against the clicked face.
        BlockPos anchor = level.getBlockState(clicked).canBeReplaced(context)
            ? clicked
            : clicked.relative(context.getClickedFace());
        // If the block against the face is also solid, nothing can be placed and null is returned.
        if (!level.getBlockState(anchor).canBeReplaced(context)) {
            return null;
        }

        // With the altar facing south, the east neighbour is tried first and the west one second;
        // if the east one is free, the anchor itself becomes the main position.
        BlockPos ccw = anchor.relative(towardPlayer.getCounterClockWise());
        if (canOccupy(level, ccw, context)) {
            return new Placement(anchor, towardPlayer);
        }

        // Here the main position moves one block clockwise, leaving the anchor on its
        // counterclockwise side, so in both branches that side of the main position is
        // replaceable.
        BlockPos cw = anchor.relative(towardPlayer.getClockWise());
        if (canOccupy(level, cw, context)) {
            return new Placement(cw, towardPlayer);
        }

        return null;
    }

    private static boolean canOccupy(Level level, BlockPos pos, BlockPlaceContext context) {
        // Only the side neighbour gets the world-border test; the later structure check tests
        // replaceability and collision alone.
        return level.getWorldBorder().isWithinBounds(pos) && level.getBlockState(pos).canBeReplaced(context);
    }

    private static boolean canPlaceStructure(Block block, Level level, Direction facing, BlockPos main, BlockPlaceContext context) {
        // An empty collision context is not tied to any entity, so any entity inside a part's
        // shape blocks placement.
        CollisionContext collision = CollisionContext.empty();
        // Iterating all enum values keeps this check in step with the placement loop, which lays
        // out the same parts from the same partPos call.
        for (BlessingAltarPart part : BlessingAltarPart.values()) {
            BlockPos partPos = BlessingAltarMultiblock.partPos(facing, main, part);
            if (!level.getBlockState(partPos).canBeReplaced(context)) {
                return false;
            }

            // The part state is built exactly as in place, so collision is tested against the
            // shape that will really be set.
            BlockState partState = block.defaultBlockState()
                .setValue(BlessingAltarBlock.FACING, facing)
                .setValue(BlessingAltarBlock.PART, part);
            if (!level.isUnobstructed(partState, partPos, collision)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {
        Placement placement = findPlacement(context);
        if (placement == null) {
            return InteractionResult.FAIL;
        }

        BlockPos main = placement.mainPos();
        Direction facing = placement.facing();
        Level level = context.getLevel();
        if (!canPlaceStructure(this.getBlock(), level, facing, main, context)) {
            return InteractionResult.FAIL;
        }

        // The client stops after the checks and returns SUCCESS without touching the world; the
        // server performs all writes.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        BlessingAltarPart[] parts = BlessingAltarPart.values();
        for (int i = 0; i < parts.length; i++) {
            BlessingAltarPart part = parts[i];
            BlockPos partPos = BlessingAltarMultiblock.partPos(facing, main, part);
            BlockState partState = this.getBlock().defaultBlockState()
                .setValue(BlessingAltarBlock.FACING, facing)
                .setValue(BlessingAltarBlock.PART, part);
            // Earlier parts use UPDATE_CLIENTS, which skips neighbour updates; only the last part
            // uses UPDATE_ALL, so neighbours are notified once every part already exists.
            int flags = i == parts.length - 1 ? Block.UPDATE_ALL : Block.UPDATE_CLIENTS;
            // A refused write returns FAIL before the item is used up.
            if (!level.setBlock(partPos, partState, flags)) {
                return InteractionResult.FAIL;
            }
        }

        // The state is read back from the world so setPlacedBy and the sound use what was actually
        // stored at the main position.
        BlockState mainState = level.getBlockState(main);
        this.getBlock().setPlacedBy(level, main, mainState, context.getPlayer(), context.getItemInHand());
        level.playSound(
            context.getPlayer(),
            main,
            mainState.getSoundType(level, main, context.getPlayer()).getPlaceSound(),
            SoundSource.BLOCKS,
            1.0F,
            1.0F
        );

        ItemStack stack = context.getItemInHand();
        Player player = context.getPlayer();
        // Without a player the item is always used up; only a player with instabuild keeps it.
        if (player == null || !player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        return InteractionResult.CONSUME;
    }
}
