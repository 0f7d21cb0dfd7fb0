// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Records what is drawn: texts with their places, and the texture parts and fills. */
public class GuiGraphics {
    public final List<Text> texts = new ArrayList<>();
    public final List<String> shapes = new ArrayList<>();

    public record Text(String text, int x, int y, int color) {
    }

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        shapes.add("blit " + texture + " u" + uOffset + " v" + vOffset + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        shapes.add("fill " + minX + "," + minY + " to " + maxX + "," + maxY + " color " + Integer.toHexString(color));
    }

    /**
     * The dropShadow argument is ignored here: the text is only recorded, where the game would
     * also draw a darker shadow copy.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        StringBuilder builder = new StringBuilder();
        text.accept((position, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return drawString(font, builder.toString(), x, y, color, dropShadow);
    }
}
