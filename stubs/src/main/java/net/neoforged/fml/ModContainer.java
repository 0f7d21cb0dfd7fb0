// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, IConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    /**
     * Only stores the spec; the game makes a tracked ModConfig with its own file.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        configs.put(type, configSpec);
    }

    public Map<ModConfig.Type, IConfigSpec> getConfigs() {
        return configs;
    }
}
