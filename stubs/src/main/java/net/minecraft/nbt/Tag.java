// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.nbt;

public interface Tag {
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();
}
