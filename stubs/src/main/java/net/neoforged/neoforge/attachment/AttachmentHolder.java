// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Attachments are kept by type and saved under the type's registry id. */
public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.defaultValue.get());
    }

    /**
     * Always gives a tag; the game's returns null when nothing is saved.
     */
    public CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        return write(provider, false);
    }

    @SuppressWarnings("unchecked")
    public void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null) {
                ((INBTSerializable<Tag>) getData(type)).deserializeNBT(provider, tag.getCompound(key));
            }
        }
    }

    /** What a respawned player keeps: the attachments whose type copies on death. */
    public void copyAttachmentsOnDeath(AttachmentHolder to, HolderLookup.Provider provider) {
        to.deserializeAttachments(provider, write(provider, true));
    }

    @SuppressWarnings("unchecked")
    private CompoundTag write(HolderLookup.Provider provider, boolean onlyCopiedOnDeath) {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (!onlyCopiedOnDeath || type.copyOnDeath) {
                // Every value must be INBTSerializable here; the game uses each type's serializer
                // and skips types with none.
                tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), ((INBTSerializable<Tag>) value).serializeNBT(provider));
            }
        });
        return tag;
    }
}
