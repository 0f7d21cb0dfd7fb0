// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public class LootParams {
    public static class Builder {
        /**
         * The level is ignored here; the game's builder keeps it.
         */
        public Builder(ServerLevel level) {
        }
    }
}
