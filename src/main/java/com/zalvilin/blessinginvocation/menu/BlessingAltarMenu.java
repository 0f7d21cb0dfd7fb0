/*
 * Container menu for the blessing altar: two offering slots backed by the altar block entity, then
 * 27 main-inventory slots and 9 hotbar slots. The buffer constructor reads the altar position and
 * looks up the block entity in the opening player's level; the other constructor takes the block
 * entity directly. Offering slots accept only what OfferingLogic.isValidOffering allows, one item
 * each, and shift-click moves stacks between offering and player slots.
 */
package com.zalvilin.blessinginvocation.menu;

import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;
import com.zalvilin.blessinginvocation.ritual.OfferingLogic;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlessingAltarMenu extends AbstractContainerMenu {
    private final BlessingAltarBlockEntity altar;
    private final ContainerLevelAccess access;

    public BlessingAltarMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf data) {
        // The position must be read from the buffer before delegating, because the block entity
        // lookup needs it.
        this(containerId, playerInventory, requireAltar(playerInventory, data.readBlockPos()));
    }

    public BlessingAltarMenu(int containerId, Inventory playerInventory, BlessingAltarBlockEntity altar) {
        super(ModMenuTypes.BLESSING_ALTAR.get(), containerId);
        this.altar = altar;
        // Binds the reach and block checks in stillValid to the altar's level and position.
        this.access = ContainerLevelAccess.create(altar.getLevel(), altar.getBlockPos());

        // Offering slots are added first, so they hold menu indices 0 and 1; quickMoveStack treats
        // every index below OFFERING_SLOT_COUNT as an offering slot.
        this.addSlot(new OfferingSlot(altar, 0, 62, 17));
        this.addSlot(new OfferingSlot(altar, 1, 80, 17));

        addPlayerInventory(playerInventory, 8, 104);
        addPlayerHotbar(playerInventory, 8, 162);
    }

    private static BlessingAltarBlockEntity requireAltar(Inventory playerInventory, BlockPos pos) {
        BlockEntity blockEntity = playerInventory.player.level().getBlockEntity(pos);
        if (blockEntity instanceof BlessingAltarBlockEntity altarEntity) {
            return altarEntity;
        }

        // Without the block entity there is no container to back the offering slots, so the menu
        // is not built.
        throw new IllegalStateException("Missing blessing altar block entity");
    }

    public BlessingAltarBlockEntity getAltar() {
        return altar;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the altar's position is no longer this block or the
        // player is out of interaction range.
        return stillValid(this.access, player, this.altar.getBlockState().getBlock());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            // From an offering slot, the stack goes to the player slots, searched from the end, so
            // the hotbar is filled first.
            if (index < BlessingAltarBlockEntity.OFFERING_SLOT_COUNT) {
                if (!this.moveItemStackTo(stack, BlessingAltarBlockEntity.OFFERING_SLOT_COUNT, this.slots.size(), true)) {
                    // Returning EMPTY when nothing moved stops the caller from repeating the
                    // shift-click.
                    return ItemStack.EMPTY;
                }
            } else {
                // Into the offerings, moveItemStackTo honours mayPlace and the one-item limit;
                // shift-clicking 16 valid offerings into two empty slots moves 2 and leaves 14.
                if (!this.moveItemStackTo(stack, 0, BlessingAltarBlockEntity.OFFERING_SLOT_COUNT, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // A drained slot is set to EMPTY; otherwise setChanged reports the reduced stack to
            // the container.
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }

        return result;
    }

    private void addPlayerInventory(Inventory playerInventory, int leftCol, int topRow) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main inventory uses container indices 9 to 35: row 1, column 0 maps to 1 * 9 + 9
                // = 18, with slots 18 pixels apart.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, leftCol + col * 18, topRow + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory, int leftCol, int topRow) {
        for (int col = 0; col < 9; ++col) {
            // Hotbar slots are container indices 0 to 8, in one row below the main inventory.
            this.addSlot(new Slot(playerInventory, col, leftCol + col * 18, topRow));
        }
    }

    private static final class OfferingSlot extends Slot {
        OfferingSlot(BlessingAltarBlockEntity altar, int index, int x, int y) {
            super(altar, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return OfferingLogic.isValidOffering(stack);
        }

        @Override
        public int getMaxStackSize() {
            // Caps each offering slot at one item, whatever the stack's own limit.
            return 1;
        }
    }
}
