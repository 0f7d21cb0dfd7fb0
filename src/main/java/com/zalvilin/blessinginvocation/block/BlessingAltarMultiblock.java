/*
 * Converts between each altar part's position and the bottom-left main position for a given
 * facing, and checks that all four parts are in place. Seen from main, the right column lies one
 * step counterclockwise of the facing and the top row one block up; mainPos undoes this by
 * stepping clockwise and down. For facing NORTH and main (10,64,10), TOP_RIGHT is (9,65,10), and
 * mainPos brings that back to (10,64,10).
 */
package com.zalvilin.blessinginvocation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public final class BlessingAltarMultiblock {
	private BlessingAltarMultiblock() {
	}

	public static BlockPos mainPos(BlessingAltarPart part, Direction facing, BlockPos pos) {
		return switch (part) {
			case BOTTOM_LEFT -> pos;
			case BOTTOM_RIGHT -> pos.relative(facing.getClockWise());
			case TOP_LEFT -> pos.below();
			case TOP_RIGHT -> pos.below().relative(facing.getClockWise());
		};
	}

	public static BlockPos partPos(Direction facing, BlockPos main, BlessingAltarPart part) {
		return switch (part) {
			case BOTTOM_LEFT -> main;
			case BOTTOM_RIGHT -> main.relative(facing.getCounterClockWise());
			case TOP_LEFT -> main.above();
			case TOP_RIGHT -> main.relative(facing.getCounterClockWise()).above();
		};
	}

	public static BlockPos[] allPartPositions(Direction facing, BlockPos main) {
		return new BlockPos[] {
				main,
				partPos(facing, main, BlessingAltarPart.BOTTOM_RIGHT),
				partPos(facing, main, BlessingAltarPart.TOP_LEFT),
				partPos(facing, main, BlessingAltarPart.TOP_RIGHT)
		};
	}

	public static BlessingAltarPart expectedPart(Direction facing, BlockPos main, BlockPos pos) {
		for (BlessingAltarPart part : BlessingAltarPart.values()) {
			if (partPos(facing, main, part).equals(pos)) {
				return part;
			}
		}
		// A position outside the four parts falls back to BOTTOM_LEFT rather than failing.
		return BlessingAltarPart.BOTTOM_LEFT;
	}

	public static boolean isStructureIntact(BlockGetter level, BlockPos main, Direction facing) {
		for (BlessingAltarPart part : BlessingAltarPart.values()) {
			BlockPos partPos = partPos(facing, main, part);
			BlockState state = level.getBlockState(partPos);
			if (!(state.getBlock() instanceof BlessingAltarBlock)) {
				return false;
			}
			// Part and facing are checked too, so an adjacent altar block with another facing or
			// arrangement does not count as one of this altar's parts.
			if (BlessingAltarBlock.part(state) != part || BlessingAltarBlock.facing(state) != facing) {
				return false;
			}
		}
		return true;
	}
}
