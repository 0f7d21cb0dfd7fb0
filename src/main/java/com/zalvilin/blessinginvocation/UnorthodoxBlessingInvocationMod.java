/*
 * Entry point the mod loader builds with the mod event bus. It attaches the block, block entity,
 * item, menu, attachment and creative tab registers to that bus, adds a listener that fills
 * creative tab contents, and registers the server config spec. It then hooks three player events
 * on the game bus, so the blessings stored in PermanentBlessingData reach the live player at
 * login, again after respawn, and after every tick if one went missing. All three handlers act
 * only on server-side players and ignore client copies.
 */
package com.zalvilin.blessinginvocation;

import com.zalvilin.blessinginvocation.block.ModBlocks;
import com.zalvilin.blessinginvocation.blockentity.ModBlockEntities;
import com.zalvilin.blessinginvocation.config.BlessingInvocationConfig;
import com.zalvilin.blessinginvocation.effect.ModAttachments;
import com.zalvilin.blessinginvocation.effect.PermanentBlessingData;
import com.zalvilin.blessinginvocation.integration.UnorthodoxCreativeTabHandler;
import com.zalvilin.blessinginvocation.item.ModCreativeTabs;
import com.zalvilin.blessinginvocation.item.ModItems;
import com.zalvilin.blessinginvocation.menu.ModMenuTypes;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@Mod(UnorthodoxBlessingInvocationMod.MOD_ID)
public class UnorthodoxBlessingInvocationMod {
    public static final String MOD_ID = "unorthodoxblessinginvocation";

    /**
     * Every register must be attached here, during mod construction. Registration events fire
     * after this, so a register left out would have none of its entries created.
     */
    public UnorthodoxBlessingInvocationMod(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModAttachments.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        modEventBus.addListener(UnorthodoxCreativeTabHandler::onBuildCreativeTabContents);

        // A SERVER config is read for each world from its serverconfig folder. TestGame writes
        // unorthodoxblessinginvocation-server.toml there to change these values.
        modContainer.registerConfig(ModConfig.Type.SERVER, BlessingInvocationConfig.SERVER_SPEC);

        // Stored blessings are applied again whenever the player enters the world and restored
        // each server tick if something removed them.
        NeoForge.EVENT_BUS.addListener(UnorthodoxBlessingInvocationMod::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(UnorthodoxBlessingInvocationMod::onPlayerRespawn);
        NeoForge.EVENT_BUS.addListener(UnorthodoxBlessingInvocationMod::onPlayerTick);
    }

    /**
     * applyStored gives the player every blessing kept in their data. Without this call a relogged
     * player would lack them until the tick handler noticed.
     */
    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PermanentBlessingData.applyStored(player);
        }
    }

    /**
     * Respawn creates a fresh player entity without the old effects. The ritual test expects Speed
     * at amplifier 6 straight after respawn.
     */
    private static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PermanentBlessingData.applyStored(player);
        }
    }

    /**
     * Runs on every tick for each server player. Example: the ritual test removes Speed, and a
     * single tick() later it is back with infinite duration.
     */
    private static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PermanentBlessingData.get(player).syncMissingEffects(player);
        }
    }
}
