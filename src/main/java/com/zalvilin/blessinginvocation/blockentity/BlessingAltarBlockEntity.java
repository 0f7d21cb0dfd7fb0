/*
 * Keeps two offering slots for the altar block and exposes them as a Container, so
 * BlessingAltarMenu reads and writes this object directly after createMenu passes it in. Every
 * change that succeeds calls setChanged so the chunk gets saved. stillValid keeps the menu open
 * only while this block entity is still in the level and the player stays near the altar's ritual
 * centre. The slots are written to and read from block NBT through ContainerHelper.
 */
package com.zalvilin.blessinginvocation.blockentity;

import com.zalvilin.blessinginvocation.block.BlessingAltarBlock;
import com.zalvilin.blessinginvocation.menu.BlessingAltarMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BlessingAltarBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int OFFERING_SLOT_COUNT = 2;

    /**
     * Fixed at OFFERING_SLOT_COUNT entries. Empty slots hold ItemStack.EMPTY, never null.
     * loadAdditional replaces the whole list.
     */
    private NonNullList<ItemStack> offerings = NonNullList.withSize(OFFERING_SLOT_COUNT, ItemStack.EMPTY);

    public BlessingAltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BLESSING_ALTAR.get(), pos, state);
    }

    @Override
    public int getContainerSize() {
        return OFFERING_SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return offerings.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return offerings.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // ContainerHelper splits off up to amount items. The block entity is marked dirty only
        // when something was actually taken.
        ItemStack result = ContainerHelper.removeItem(offerings, slot, amount);
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack and leaves the block entity unmarked, unlike removeItem.
        return ContainerHelper.takeItem(offerings, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        offerings.set(slot, stack);
        // The list holds this same stack object, so trimming it after the set still caps what the
        // slot contains.
        if (stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // A missing level, or a different block entity at this position (block broken or
        // replaced), closes the menu.
        if (level == null || level.getBlockEntity(worldPosition) != this) {
            return false;
        }
        BlockState state = getBlockState();
        Vec3 center = BlessingAltarBlock.ritualCenter(state, worldPosition);
        // 64 is 8 squared, so the limit is 8 blocks, measured from ritualCenter rather than the
        // block's corner.
        return player.distanceToSqr(center.x, center.y, center.z) <= 64.0D;
    }

    @Override
    public void clearContent() {
        // NonNullList.clear resets every element to ItemStack.EMPTY and keeps both slots, rather
        // than shrinking the list.
        offerings.clear();
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.unorthodoxblessinginvocation.blessing_altar");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new BlessingAltarMenu(containerId, inventory, this);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, offerings, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh list is needed because loadAllItems only sets the slots present in the tag.
        // Without it, items from before the load would survive in slots the tag leaves out.
        offerings = NonNullList.withSize(OFFERING_SLOT_COUNT, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, offerings, registries);
    }
}
