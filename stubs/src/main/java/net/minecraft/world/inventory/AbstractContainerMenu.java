// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    @Nullable
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** The block at the position is still the given one and the player stands within 8 blocks of its centre. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        // Fixed 8-block reach here; the game uses the player's block interaction range plus 4.
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    /** A shift-click moves the slot's stack again while moves succeed and the same item is left there. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Every click acts as a shift-click here; button and click type are ignored.
        Slot slot = slots.get(slotId);
        ItemStack moved = quickMoveStack(player, slotId);
        while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
            moved = quickMoveStack(player, slotId);
        }
    }

    /**
     * Merges the stack into matching stacks of the slots from start to end (backwards when reverse),
     * then puts what is left into the first empty slot that takes it, up to that slot's limit.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int first = reverse ? end - 1 : start;
        int step = reverse ? -1 : 1;
        for (int i = first; stack.isStackable() && !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            ItemStack present = slot.getItem();
            int room = slot.getMaxStackSize(present) - present.getCount();
            if (!present.isEmpty() && room > 0 && ItemStack.isSameItemSameComponents(stack, present)) {
                int amount = Math.min(room, stack.getCount());
                present.grow(amount);
                stack.shrink(amount);
                slot.setChanged();
                moved = true;
            }
        }
        for (int i = first; !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                return true;
            }
        }
        return moved;
    }
}
