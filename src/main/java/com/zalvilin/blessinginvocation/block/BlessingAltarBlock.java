/*
 * Implements one block type that forms a four-block altar, two wide and two high. Each state
 * stores its facing and which of the four parts it is. Every part resolves through
 * BlessingAltarMultiblock to the bottom-left main position, and only that position gets a
 * BlessingAltarBlockEntity, so menus, blessings, item drops and particles all go through that one
 * entity. Removing any part clears the other three and spills the entity's contents once. On the
 * server, a bare-handed use either blesses or opens the menu, depending on sneaking and a config
 * flag.
 */
package com.zalvilin.blessinginvocation.block;

import com.mojang.serialization.MapCodec;
import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;
import com.zalvilin.blessinginvocation.config.BlessingInvocationConfig;
import com.zalvilin.blessinginvocation.ritual.BlessingInvocationLogic;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BlessingAltarBlock extends BaseEntityBlock {
	public static final MapCodec<BlessingAltarBlock> CODEC = simpleCodec(BlessingAltarBlock::new);

	/**
	 * Keys ("x,y,z" of the main position) of altars whose removal is in progress, shared by all
	 * four parts. They stop onRemove from re-entering when it sets the other parts to air, and
	 * keep the contents from dropping more than once per break.
	 */
	private static final Set<String> BREAKING = new HashSet<>();
	private static final Set<String> DROPPED = new HashSet<>();

	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<BlessingAltarPart> PART = EnumProperty.create("part", BlessingAltarPart.class);

	public BlessingAltarBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState()
				.setValue(FACING, Direction.SOUTH)
				.setValue(PART, BlessingAltarPart.BOTTOM_LEFT));
	}

	public BlessingAltarBlock() {
		this(BlockBehaviour.Properties.of()
				.mapColor(MapColor.WOOD)
				.strength(2.5F, 3.0F)
				.requiresCorrectToolForDrops()
				.noOcclusion());
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, PART);
	}

	public static BlessingAltarPart part(BlockState state) {
		return state.getValue(PART);
	}

	public static Direction facing(BlockState state) {
		return state.getValue(FACING);
	}

	public static BlockPos mainPos(BlockState state, BlockPos pos) {
		return BlessingAltarMultiblock.mainPos(part(state), facing(state), pos);
	}

	/**
	 * The point midway between the two bottom parts, 1.35 blocks above the main block's floor. For
	 * facing SOUTH with main at (0,64,0), the right part lies counterclockwise at (1,64,0), giving
	 * x=(0+1+1)*0.5=1.0, y=65.35, z=(0+0+1)*0.5=0.5.
	 */
	public static Vec3 ritualCenter(BlockState state, BlockPos pos) {
		BlockPos main = mainPos(state, pos);
		BlockPos bottomRight = BlessingAltarMultiblock.partPos(facing(state), main, BlessingAltarPart.BOTTOM_RIGHT);
		return new Vec3((main.getX() + bottomRight.getX() + 1.0) * 0.5, main.getY() + 1.35, (main.getZ() + bottomRight.getZ() + 1.0) * 0.5);
	}

	/**
	 * Any of the four parts may be passed. Returns null when the block at pos is not an altar or
	 * when its main position holds no altar entity.
	 */
	@Nullable
	public static BlessingAltarBlockEntity getMainEntity(BlockGetter level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		if (!(state.getBlock() instanceof BlessingAltarBlock)) {
			return null;
		}
		BlockEntity blockEntity = level.getBlockEntity(mainPos(state, pos));
		return blockEntity instanceof BlessingAltarBlockEntity altar ? altar : null;
	}

	private static VoxelShape shapeFor(BlessingAltarPart part) {
		return switch (part) {
			case BOTTOM_LEFT -> BlessingAltarBlockShapes.BOTTOM_LEFT;
			case BOTTOM_RIGHT -> BlessingAltarBlockShapes.BOTTOM_RIGHT;
			case TOP_LEFT -> BlessingAltarBlockShapes.TOP_LEFT;
			case TOP_RIGHT -> BlessingAltarBlockShapes.TOP_RIGHT;
		};
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shapeFor(part(state));
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return getShape(state, level, pos, context);
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	/**
	 * Returning null makes ordinary placement from a block item fail.
	 */
	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return null;
	}

	/**
	 * A part survives only while all four parts exist with matching part and facing.
	 */
	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockPos main = mainPos(state, pos);
		return BlessingAltarMultiblock.isStructureIntact(level, main, facing(state));
	}

	@Override
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		if (!state.is(newState.getBlock())) {
			BlockPos main = mainPos(state, pos);
			Direction facing = facing(state);
			String key = main.getX() + "," + main.getY() + "," + main.getZ();

			// add returns false when this altar is already being removed, which happens when the
			// setBlock calls below re-enter onRemove for the other parts; those nested calls go
			// straight to super.onRemove.
			if (BREAKING.add(key)) {
				try {
					if (DROPPED.add(key)) {
						BlockEntity blockEntity = level.getBlockEntity(main);
						if (blockEntity instanceof BlessingAltarBlockEntity altar) {
							Containers.dropContents(level, main, altar);
						}
					}

					// Clears the other parts, skipping the one already being replaced and any
					// position now holding a different block or an altar facing another way.
					for (BlockPos partPos : BlessingAltarMultiblock.allPartPositions(facing, main)) {
						if (partPos.equals(pos)) {
							continue;
						}

						BlockState partState = level.getBlockState(partPos);
						if (partState.getBlock() == this && facing(partState) == facing) {
							level.setBlock(partPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
						}
					}
				} finally {
					// Clearing the keys in finally keeps a failure while dropping or clearing from
					// leaving a key stuck, which would block later removals of an altar at this
					// main position.
					BREAKING.remove(key);
					DROPPED.remove(key);
				}
			}
		}

		// Runs for every removal, nested ones included, so the base class still handles this
		// position's block entity.
		super.onRemove(state, level, pos, newState, isMoving);
	}

	/**
	 * Destroys this part without drops once the structure is incomplete; that removal runs
	 * onRemove, which clears any parts that remain.
	 */
	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighborPos, boolean movedByPiston) {
		BlockPos main = mainPos(state, pos);
		if (!BlessingAltarMultiblock.isStructureIntact(level, main, facing(state))) {
			level.destroyBlock(pos, false);
		}
	}

	/**
	 * Breaking yields no item of its own; only the main entity's contents are spilled, in
	 * onRemove.
	 */
	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
		return Collections.emptyList();
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Only the main part emits particles, and only on a one-in-eight chance per call.
		if (!part(state).isMain() || random.nextInt(8) != 0) {
			return;
		}

		Vec3 center = ritualCenter(state, pos);
		// Each particle spawns within 0.3 blocks of the centre horizontally and up to 0.3 above
		// it, drifting upward at 0.02.
		level.addParticle(
				ParticleTypes.HAPPY_VILLAGER,
				center.x + (random.nextDouble() - 0.5) * 0.6,
				center.y + random.nextDouble() * 0.3,
				center.z + (random.nextDouble() - 0.5) * 0.6,
				0.0,
				0.02,
				0.0);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The client reports success without acting; all state changes happen on the server.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		BlessingAltarBlockEntity altar = getMainEntity(level, pos);
		if (altar == null) {
			return InteractionResult.PASS;
		}

		// With the flag on, sneaking blesses and standing opens the menu; with it off, the roles
		// swap.
		boolean bless = BlessingInvocationConfig.REQUIRE_SNEAK_FOR_BLESSING.get()
				? player.isShiftKeyDown()
				: !player.isShiftKeyDown();

		if (bless) {
			if (player instanceof ServerPlayer serverPlayer) {
				BlessingInvocationLogic.tryPerformBlessing(serverPlayer, altar);
			}
		} else {
			openMenu(player, altar);
		}

		return InteractionResult.CONSUME;
	}

	private static void openMenu(Player player, BlessingAltarBlockEntity altar) {
		if (player instanceof ServerPlayer serverPlayer) {
			// Sends the main entity's position along with the menu-opening data for the
			// client-side menu.
			serverPlayer.openMenu(altar, buf -> buf.writeBlockPos(altar.getBlockPos()));
		}
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Only the main part carries a block entity; the other three are reached through
		// getMainEntity.
		return part(state).isMain() ? new BlessingAltarBlockEntity(pos, state) : null;
	}
}
