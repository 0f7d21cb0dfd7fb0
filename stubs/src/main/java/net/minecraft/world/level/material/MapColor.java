// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor WOOD = new MapColor();

    private MapColor() {
    }
}
