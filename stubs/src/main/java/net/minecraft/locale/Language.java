// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.locale;

import java.util.IllegalFormatException;
import java.util.Map;

public class Language {
    private static Language instance = new Language(Map.of());
    private final Map<String, String> table;

    public Language(Map<String, String> table) {
        this.table = table;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }

    /** Fills %s and %1$s places with the arguments; a pattern that does not fit them shows as it stands. */
    public String format(String key, Object... args) {
        String pattern = getOrDefault(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
