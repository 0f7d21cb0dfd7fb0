/*
 * Builds the server config spec in a static initializer. It has a ritual section for the sneak
 * toggle and a blessing section for the level cap and the effect pool. Each value field is
 * assigned as it is defined, and SERVER_SPEC is built last, once both sections are closed. Values
 * are read through get() once the spec has been registered and loaded.
 */
package com.zalvilin.blessinginvocation.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BlessingInvocationConfig {
    public static final ModConfigSpec SERVER_SPEC;

    public static final ModConfigSpec.BooleanValue REQUIRE_SNEAK_FOR_BLESSING;
    public static final ModConfigSpec.IntValue MAX_DISPLAY_LEVEL;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EFFECT_POOL;

    private BlessingInvocationConfig() {
    }

    /**
     * Default pool entries. BlessingEffectPool drops ids it cannot parse, ids missing from the
     * registry, and effects that are not beneficial or that are instantaneous.
     */
    public static final List<String> DEFAULT_EFFECT_POOL = List.of(
            "minecraft:speed",
            "minecraft:haste",
            "minecraft:strength",
            "minecraft:regeneration",
            "minecraft:fire_resistance",
            "minecraft:water_breathing",
            "minecraft:night_vision",
            "minecraft:jump_boost",
            "minecraft:slow_falling",
            "minecraft:luck",
            "minecraft:health_boost",
            "minecraft:absorption",
            "minecraft:saturation"
    );

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("ritual");
        REQUIRE_SNEAK_FOR_BLESSING = builder
                .comment("Normal right-click opens offering GUI; sneak + right-click performs blessing when true.")
                .define("requireSneakForBlessing", true);
        builder.pop();

        builder.push("blessing");
        MAX_DISPLAY_LEVEL = builder
                .comment("Maximum blessing display level (amplifier + 1).")
                .defineInRange("maxDisplayLevel", 255, 1, 255);
        EFFECT_POOL = builder
                .comment(
                        "Active effect resource locations for blessing ritual.",
                        "Optional entries (disabled by default — uncomment in the generated TOML to enable):",
                        "  minecraft:resistance",
                        "  minecraft:invisibility"
                )
                .defineListAllowEmpty("effectPool", DEFAULT_EFFECT_POOL, () -> "", o -> o instanceof String);
        builder.pop();

        SERVER_SPEC = builder.build();
    }
}
