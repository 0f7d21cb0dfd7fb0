// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    /**
     * Only these two of the game's items exist here.
     */
    public static final Item APPLE = register("apple");
    public static final Item GOLDEN_APPLE = register("golden_apple");

    private Items() {
    }

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
