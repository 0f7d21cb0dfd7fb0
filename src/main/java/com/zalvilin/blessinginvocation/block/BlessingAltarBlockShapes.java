/*
 * Defines the outline and collision shapes of the four altar parts in sixteenths of a block, as
 * Block.box takes them, and builds each one once into a static field. Both bottom parts share the
 * table, its shelves and the offerings. Each then adds its own pair of legs and the lower section
 * of its own flag pole. The top parts hold only the pole's upper section, with a short arm turned
 * inward.
 */
package com.zalvilin.blessinginvocation.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

final class BlessingAltarBlockShapes {
	/**
	 * Height in pixels where the legs end. The top slab fills the next pixel, and the offerings
	 * and lower poles start above that.
	 */
	private static final int TABLE_TOP = 10;

	private static VoxelShape tableLeg(double x0, double x1) {
		return Shapes.or(
				Block.box(x0, 0, 3, x1, TABLE_TOP, 5),
				Block.box(x0, 0, 11, x1, TABLE_TOP, 13));
	}

	private static VoxelShape sharedTable() {
		return Shapes.or(
				Block.box(3, 4, 4, 13, 5, 12),
				Block.box(1, 8, 2, 15, 9, 14),
				Block.box(0, TABLE_TOP, 1, 16, TABLE_TOP + 1, 15));
	}

	private static VoxelShape offerings() {
		return Shapes.or(
				Block.box(5, TABLE_TOP + 1, 5, 11, TABLE_TOP + 2, 11),
				Block.box(6, TABLE_TOP + 2, 6, 10, TABLE_TOP + 3, 10));
	}

	private static VoxelShape flagPoleLowerLeft() {
		return Block.box(1, TABLE_TOP + 1, 7, 2, 16, 9);
	}

	private static VoxelShape flagPoleLowerRight() {
		return Block.box(14, TABLE_TOP + 1, 7, 15, 16, 9);
	}

	private static VoxelShape flagPoleUpperLeft() {
		return Shapes.or(
				Block.box(1, 0, 7, 2, 5, 9),
				Block.box(1, 5, 7, 3, 6, 9));
	}

	private static VoxelShape flagPoleUpperRight() {
		return Shapes.or(
				Block.box(14, 0, 7, 15, 5, 9),
				Block.box(13, 5, 7, 15, 6, 9));
	}

	static final VoxelShape BOTTOM_LEFT = Shapes.or(
			tableLeg(2, 4),
			sharedTable(),
			offerings(),
			flagPoleLowerLeft());

	static final VoxelShape BOTTOM_RIGHT = Shapes.or(
			tableLeg(12, 14),
			sharedTable(),
			offerings(),
			flagPoleLowerRight());

	static final VoxelShape TOP_LEFT = flagPoleUpperLeft();
	static final VoxelShape TOP_RIGHT = flagPoleUpperRight();

	private BlessingAltarBlockShapes() {
	}
}
