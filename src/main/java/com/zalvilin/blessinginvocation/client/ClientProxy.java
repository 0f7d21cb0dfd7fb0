/*
 * Client-only mod entry point that hooks the mod event bus, so the screen factory is registered
 * when the menu-screens event fires.
 */
package com.zalvilin.blessinginvocation.client;

import com.zalvilin.blessinginvocation.UnorthodoxBlessingInvocationMod;
import com.zalvilin.blessinginvocation.menu.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client side: the altar's menu type opens GuiBlessingAltar.
 */
@Mod(value = UnorthodoxBlessingInvocationMod.MOD_ID, dist = Dist.CLIENT)
public class ClientProxy {
    /**
     * Receives the mod event bus at construction and subscribes registerScreens to it.
     */
    public ClientProxy(IEventBus modEventBus) {
        modEventBus.addListener(ClientProxy::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // GuiBlessingAltar::new serves as the factory, matching its (menu, inventory, title)
        // constructor.
        event.register(ModMenuTypes.BLESSING_ALTAR.get(), GuiBlessingAltar::new);
    }
}
