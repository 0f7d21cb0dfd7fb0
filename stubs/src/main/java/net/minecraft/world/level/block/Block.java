// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        defaultBlockState = stateDefinition.any();
    }

    /** Takes sixteenths of a block. */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    protected final void registerDefaultState(BlockState state) {
        defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** Drops what the state's drops give at pos, as item entities. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        if (level instanceof ServerLevel serverLevel) {
            // The loot parameters carry no position, tool or block entity here, unlike the game.
            for (ItemStack stack : state.getDrops(new LootParams.Builder(serverLevel))) {
                // Each drop spawns at the exact block centre; the game adds a random offset and
                // motion and skips drops when the doTileDrops rule is off.
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
