// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Every glyph is 6 pixels wide. */
public class Font {
    private static final int GLYPH_WIDTH = 6;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int width(FormattedCharSequence text) {
        int[] width = {0};
        text.accept((position, style, codePoint) -> {
            width[0] += GLYPH_WIDTH;
            return true;
        });
        return width[0];
    }

    /** Breaks the text between words into lines no wider than maxWidth; a longer word stands alone. */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                // Lines drop the text's styles here; the game keeps them.
                lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
        return lines;
    }
}
