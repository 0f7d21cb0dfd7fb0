/*
 * Registers the per-player attachment that stores permanent blessings. register(bus) must run on
 * the mod event bus before PERMANENT_BLESSINGS.get() is used. get(player) is the lookup shared by
 * PermanentBlessingData.get.
 */
package com.zalvilin.blessinginvocation.effect;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "unorthodoxblessinginvocation");

    /**
     * Serializable attachment, so blessings are written with the player's saved data via
     * serializeNBT, and copied on death so the respawned player keeps them.
     */
    public static final Supplier<AttachmentType<PermanentBlessingData>> PERMANENT_BLESSINGS =
            ATTACHMENT_TYPES.register("permanent_blessings",
                    () -> AttachmentType.serializable(PermanentBlessingData::new)
                            .copyOnDeath()
                            .build());

    private ModAttachments() {
    }

    public static void register(IEventBus bus) {
        ATTACHMENT_TYPES.register(bus);
    }

    /**
     * getData creates and attaches an empty PermanentBlessingData through its no-argument
     * constructor the first time, so this does not return null.
     */
    public static PermanentBlessingData get(Player player) {
        return player.getData(PERMANENT_BLESSINGS.get());
    }
}
