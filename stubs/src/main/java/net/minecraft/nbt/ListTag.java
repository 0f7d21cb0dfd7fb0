// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    /** The type of the elements, or 0 for an empty list. */
    public int getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }
}
