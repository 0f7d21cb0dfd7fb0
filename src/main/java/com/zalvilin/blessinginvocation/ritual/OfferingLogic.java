/*
 * Defines the altar offering rule: each of the first two slots must hold exactly one golden apple.
 * Checking and consuming are separate calls, so callers validate before they clear.
 */
package com.zalvilin.blessinginvocation.ritual;

import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class OfferingLogic {
    /**
     * Slots 0 and 1 are the offering slots.
     */
    public static final int OFFERING_SLOT_COUNT = 2;

    private OfferingLogic() {
    }

    /**
     * Accepts any stack size, unlike hasValidOfferings, which needs a count of exactly one.
     */
    public static boolean isValidOffering(ItemStack stack) {
        return !stack.isEmpty() && stack.is(Items.GOLDEN_APPLE);
    }

    public static boolean hasValidOfferings(BlessingAltarBlockEntity altar) {
        // Guards against reading past the end of a smaller container.
        if (altar.getContainerSize() < OFFERING_SLOT_COUNT) {
            return false;
        }

        // Each offering slot must hold exactly one golden apple.
        for (int i = 0; i < OFFERING_SLOT_COUNT; i++) {
            ItemStack stack = altar.getItem(i);
            if (stack.isEmpty() || !stack.is(Items.GOLDEN_APPLE) || stack.getCount() != 1) {
                return false;
            }
        }
        return true;
    }

    public static void consumeOfferings(BlessingAltarBlockEntity altar) {
        for (int i = 0; i < OFFERING_SLOT_COUNT; i++) {
            // Clears each slot whatever it holds, so it relies on a prior hasValidOfferings check.
            altar.setItem(i, ItemStack.EMPTY);
        }
    }
}
