// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        /**
         * Only SERVER here; the game also has COMMON and CLIENT.
         */
        SERVER
    }
}
