// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, 0.25, 0.25);
        this.item = item;
        // No random starting motion here, unlike the game.
        setPos(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }
}
