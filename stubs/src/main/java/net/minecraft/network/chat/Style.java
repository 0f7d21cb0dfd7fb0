// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public final class Style {
    public static final Style EMPTY = new Style(null);
    @Nullable
    private final ChatFormatting color;

    private Style(@Nullable ChatFormatting color) {
        this.color = color;
    }

    /**
     * Only a colour is held here; the game's style also keeps bold, italic and other fields.
     */
    public Style applyFormat(ChatFormatting format) {
        return new Style(format);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style style && style.color == color;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(color);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + "}";
    }
}
