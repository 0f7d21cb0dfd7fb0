/*
 * Without the core mod, only the mod's own main tab lists the altar, and the altar's tooltip is a
 * single grey line.
 */
package com.zalvilin.blessinginvocation.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalvilin.blessinginvocation.TestGame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void theOwnTabAloneListsTheAltar() {
        Item altar = TestGame.altarItem();
        // Comparing the whole list proves no other tab lists the altar as well.
        assertEquals(List.of(ResourceLocation.fromNamespaceAndPath("unorthodoxblessinginvocation", "main")), tabsListing(altar));
    }

    @Test
    void theTooltipIsTheGreySeriesLine() {
        List<Component> tooltip = new ArrayList<>();
        // Uses an empty tooltip context and the normal, non-advanced flag.
        TestGame.altarItem().appendHoverText(new ItemStack(TestGame.altarItem()), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);

        assertEquals(List.of("Unorthodox Series"), tooltip.stream().map(Component::getString).toList());
        // Equality with empty-plus-grey means grey is the only formatting.
        assertEquals(Style.EMPTY.applyFormat(ChatFormatting.GRAY), tooltip.get(0).getStyle());
    }

    /**
     * Scans every registered tab's display items for the item. It is package-private so
     * CoreCreativeTabTest can reuse it.
     */
    static List<ResourceLocation> tabsListing(Item item) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream()
                .filter(id -> BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems().stream().anyMatch(stack -> stack.is(item)))
                .toList();
    }
}
