/*
 * Registers the blessing altar menu type under the mod's namespace and attaches the register to
 * the event bus. IMenuTypeExtension.create makes the client build the menu through the buffer
 * constructor, so opening must write the altar position into the buffer.
 */
package com.zalvilin.blessinginvocation.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(Registries.MENU, "unorthodoxblessinginvocation");

    public static final DeferredHolder<MenuType<?>, MenuType<BlessingAltarMenu>> BLESSING_ALTAR =
        MENUS.register("blessing_altar", () -> IMenuTypeExtension.create(BlessingAltarMenu::new));

    private ModMenuTypes() {
    }

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
