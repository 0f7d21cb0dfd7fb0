// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.neoforged.fml;

import java.util.List;

public class ModList {
    private static ModList instance;
    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = List.copyOf(modIds);
    }

    public static ModList of(List<String> modIds) {
        instance = new ModList(modIds);
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }

    public List<String> getModIds() {
        return modIds;
    }
}
