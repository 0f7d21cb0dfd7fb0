/*
 * Defines this mod's own creative tab, titled by a translation key, with the blessing altar as
 * both icon and single entry. The deferred register is attached to the event bus only when
 * unorthodoxcore is absent; UnorthodoxCreativeTabHandler is the method that adds the altar to the
 * core mod's main tab.
 */
package com.zalvilin.blessinginvocation.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "unorthodoxblessinginvocation");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
        CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.unorthodoxblessinginvocation"))
            .icon(() -> new ItemStack(ModItems.BLESSING_ALTAR.get()))
            .displayItems((params, output) -> {
                output.accept(ModItems.BLESSING_ALTAR.get());
            })
            .build());

    private ModCreativeTabs() {
    }

    // The own tab is only registered when the shared core tab is not available.
    public static void register(IEventBus bus) {
        // Like any deferred register, this must run while the mod is being constructed, before
        // registries freeze.
        if (!ModList.get().isLoaded("unorthodoxcore")) {
            CREATIVE_TABS.register(bus);
        }
    }
}
