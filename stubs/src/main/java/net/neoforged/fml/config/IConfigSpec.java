// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Reads the values from the file when it exists; the defaults stand otherwise. */
    void load(Path file);
}
