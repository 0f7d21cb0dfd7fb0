/*
 * Holds a blessing altar's two offering slots, each limited to one item, and persists them to NBT
 * under "Items" with a byte slot index. It sits only on the altar's main block. Its reach check
 * measures the player's distance to the altar's ritual centre, computed by BlockBlessingAltar.
 * Slot validity is decided by OfferingLogic.
 */
package com.zalvilin.blessinginvocation.blockentity;

import com.zalvilin.blessinginvocation.block.BlockBlessingAltar;
import com.zalvilin.blessinginvocation.ritual.OfferingLogic;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

/**
 * Stores the two offering slots of a blessing altar.
 */
public class TileEntityBlessingAltar extends TileEntity implements IInventory {

    public static final int OFFERING_SLOT_COUNT = 2;

    /**
     * Null entries mean empty slots; indices must be 0 or 1, since no accessor checks bounds.
     */
    private ItemStack[] offerings = new ItemStack[OFFERING_SLOT_COUNT];

    @Override
    public int func_70302_i_() {
        return OFFERING_SLOT_COUNT;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return offerings[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        if (offerings[slot] == null) return null;
        ItemStack result;
        // Takes the whole stack when the request covers it (with a limit of 1, any positive amount
        // does); otherwise splits off the requested count.
        if (offerings[slot].field_77994_a <= amount) {
            result = offerings[slot];
            offerings[slot] = null;
        } else {
            result = offerings[slot].func_77979_a(amount);
            if (offerings[slot].field_77994_a == 0) offerings[slot] = null;
        }
        func_70296_d();
        return result;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        if (offerings[slot] != null) {
            ItemStack stack = offerings[slot];
            offerings[slot] = null;
            return stack;
        }
        return null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        offerings[slot] = stack;
        // Clamps the incoming stack in place to the slot limit of 1, so a passed stack of 5 is cut
        // to 1.
        if (stack != null && stack.field_77994_a > func_70297_j_()) {
            stack.field_77994_a = func_70297_j_();
        }
        func_70296_d();
    }

    @Override
    public String func_145825_b() {
        return "tile.unorthodoxblessinginvocation.blessing_altar.name";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Refuses use once this tile entity is no longer the one at its own position, e.g. after
        // the altar was broken.
        if (field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) != this) {
            return false;
        }

        int[] main = BlockBlessingAltar.mainCoords(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
        double centerX = BlockBlessingAltar.ritualCenterX(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
        double centerZ = BlockBlessingAltar.ritualCenterZ(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
        // Player must be within 8 blocks (64 squared) of a point 1.35 above the main block's base
        // at the footprint's centre.
        double distSq = player.func_70092_e(centerX, main[1] + 1.35D, centerZ);
        return distSq <= 64.0D;
    }

    @Override
    public void func_70295_k_() {
        // No-op.
    }
    @Override
    public void func_70305_f() {
        // No-op.
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // The slot index is ignored, so both slots accept the same items.
        return OfferingLogic.isValidOffering(stack);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        NBTTagList list = tag.func_150295_c("Items", 10);
        // Resets both slots so those missing from the tag load as empty rather than keeping old
        // stacks.
        offerings = new ItemStack[OFFERING_SLOT_COUNT];
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound itemTag = list.func_150305_b(i);
            // Masking reads the byte as 0-255, so only indices 0 and 1 are kept and others are
            // skipped.
            int slot = itemTag.func_74771_c("Slot") & 0xFF;
            if (slot >= 0 && slot < offerings.length) {
                offerings[slot] = ItemStack.func_77949_a(itemTag);
            }
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < offerings.length; i++) {
            // Empty slots are left out of the list; reading treats absent slots as empty.
            if (offerings[i] != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte) i);
                offerings[i].func_77955_b(itemTag);
                list.func_74742_a(itemTag);
            }
        }
        tag.func_74782_a("Items", list);
    }
}
