// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public final class I18n {
    private I18n() {
    }

    public static String get(String key, Object... args) {
        return Language.getInstance().format(key, args);
    }
}
