/*
 * Drives the altar item through the game's normal use path. It checks the four-part layout and
 * facing, that the block entity sits only on the main part, how much of the item is used, the
 * one-block shift when a side is blocked, refusal when no layout fits, and that losing any part
 * removes the whole altar. Each test works at its own spot, 10 blocks apart, so altars in the
 * shared level never touch.
 */
package com.zalvilin.blessinginvocation.block;

import static com.zalvilin.blessinginvocation.TestGame.GAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.blessinginvocation.TestGame;
import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class AltarPlacementTest {
    @Test
    void theItemBuildsFourPartsFacingThePlayerWithTheEntityOnTheMainPart() {
        BlockPos spot = new BlockPos(0, 64, 0);
        ServerPlayer player = TestGame.playerSouthOf(spot);

        // The player stands south looking north (yaw 180), so the finished altar faces SOUTH,
        // toward the player.
        assertEquals(InteractionResult.CONSUME, TestGame.placeAltar(player, spot));

        assertAltar(spot, Direction.SOUTH);
        assertInstanceOf(BlessingAltarBlockEntity.class, GAME.level.getBlockEntity(spot));
        for (BlockPos part : BlessingAltarMultiblock.allPartPositions(Direction.SOUTH, spot)) {
            // For each part, "no block entity" must equal "not the main spot", so only the main
            // part holds one.
            assertEquals(!part.equals(spot), GAME.level.getBlockEntity(part) == null);
        }
        // A survival player spends the single altar item.
        assertTrue(player.getInventory().getItem(0).isEmpty());

        BlockPos creativeSpot = new BlockPos(0, 64, 20);
        ServerPlayer creative = TestGame.playerSouthOf(creativeSpot);
        // instabuild is the creative-building flag; the stack stays at 1.
        creative.getAbilities().instabuild = true;
        TestGame.placeAltar(creative, creativeSpot);
        assertEquals(1, creative.getInventory().getItem(0).getCount());
    }

    @Test
    void theAltarMovesToTheClockwiseSideWhenTheOtherIsTaken() {
        BlockPos spot = new BlockPos(10, 64, 0);
        // With stone east of the spot the default layout cannot fit. The whole altar turns up one
        // block west, facing the same way.
        GAME.level.setBlock(spot.relative(Direction.EAST), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        TestGame.placeAltar(TestGame.playerSouthOf(spot), spot);

        assertAltar(spot.relative(Direction.WEST), Direction.SOUTH);
    }

    @Test
    void aBlockedAltarIsRefusedAndChangesNothing() {
        BlockPos walled = new BlockPos(20, 64, 0);
        // With stone on both sides neither layout fits. The item gives FAIL, places nothing and
        // stays in the hand.
        GAME.level.setBlock(walled.relative(Direction.EAST), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        GAME.level.setBlock(walled.relative(Direction.WEST), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = TestGame.playerSouthOf(walled);
        assertEquals(InteractionResult.FAIL, TestGame.placeAltar(player, walled));
        assertTrue(GAME.level.getBlockState(walled).is(Blocks.AIR));
        assertEquals(1, player.getInventory().getItem(0).getCount());

        BlockPos occupied = new BlockPos(30, 64, 0);
        // A second player standing inside the footprint is enough to refuse placement, and no part
        // is left behind.
        GAME.join("Alex", occupied.getX() + 1.5, occupied.getY(), occupied.getZ() + 0.5);
        assertEquals(InteractionResult.FAIL, TestGame.placeAltar(TestGame.playerSouthOf(occupied), occupied));
        for (BlockPos part : BlessingAltarMultiblock.allPartPositions(Direction.SOUTH, occupied)) {
            assertTrue(GAME.level.getBlockState(part).is(Blocks.AIR));
        }
    }

    @Test
    void breakingOnePartTakesAllFourAndDropsOnlyTheOfferings() {
        BlockPos main = new BlockPos(40, 64, 0);
        ServerPlayer player = TestGame.playerAtNewAltar(main);
        TestGame.altarAt(main).setItem(0, new ItemStack(Items.GOLDEN_APPLE));
        TestGame.altarAt(main).setItem(1, new ItemStack(Items.GOLDEN_APPLE));

        // The top right part is broken as a player would break it, not the main part.
        player.gameMode.destroyBlock(BlessingAltarMultiblock.partPos(Direction.SOUTH, main, BlessingAltarPart.TOP_RIGHT));

        assertGone(main);
        // The box around the altar must hold exactly the two golden apples: no altar item drops.
        // ItemStack.toString gives "count item-id".
        List<ItemEntity> drops = GAME.level.getEntitiesOfClass(ItemEntity.class, new AABB(main.getX() - 2, 60, -3, main.getX() + 4, 70, 3));
        assertEquals(List.of("1 minecraft:golden_apple", "1 minecraft:golden_apple"), drops.stream().map(drop -> drop.getItem().toString()).toList());
        for (ItemEntity drop : drops) {
            // Every drop lands in the main part's block, not the broken part's.
            assertEquals(main, new BlockPos((int) Math.floor(drop.getX()), (int) Math.floor(drop.getY()), (int) Math.floor(drop.getZ())));
        }
    }

    @Test
    void aPartRemovedByOtherMeansBreaksTheRestButNotANeighbouringAltar() {
        BlockPos main = new BlockPos(50, 64, 0);
        TestGame.playerAtNewAltar(main);
        // The second altar's main is two blocks east. Its player stands 3.5 blocks east of that
        // with yaw 90, looking west, so it faces EAST.
        BlockPos neighbour = main.offset(2, 0, 0);
        ServerPlayer westward = GAME.join("Alex", neighbour.getX() + 3.5, neighbour.getY(), neighbour.getZ() + 0.5);
        westward.setYRot(90.0F);
        TestGame.placeAltar(westward, neighbour);
        assertAltar(neighbour, Direction.EAST);

        // The block is cleared with setBlock, not by a player. This still takes down the rest of
        // the first altar and leaves the second altar whole.
        GAME.level.setBlock(main.relative(Direction.EAST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

        assertGone(main);
        assertAltar(neighbour, Direction.EAST);
    }

    /**
     * Checks part type and facing at every position partPos gives for this main and facing.
     */
    private static void assertAltar(BlockPos main, Direction facing) {
        for (BlessingAltarPart part : BlessingAltarPart.values()) {
            BlockState state = GAME.level.getBlockState(BlessingAltarMultiblock.partPos(facing, main, part));
            assertEquals(part, BlessingAltarBlock.part(state));
            assertEquals(facing, BlessingAltarBlock.facing(state));
        }
    }

    /**
     * Always lays out the positions for SOUTH; it is only called for south-facing altars. It also
     * checks the main block entity is removed.
     */
    private static void assertGone(BlockPos main) {
        for (BlockPos part : BlessingAltarMultiblock.allPartPositions(Direction.SOUTH, main)) {
            assertTrue(GAME.level.getBlockState(part).is(Blocks.AIR), part::toString);
        }
        assertNull(GAME.level.getBlockEntity(main));
    }
}
