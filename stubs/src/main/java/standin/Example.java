// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1): the example session that the README runs.
package standin;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;

/** Loads the mod as a client with its integrated server and plays one player's session, doing the game's part only. */
public final class Example {
    private static final String MOD_ID = "unorthodoxblessinginvocation";

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("target", "run");
        Game game = Game.start(Dist.CLIENT, gameDir);
        System.out.println("Loaded mods: " + ModList.get().getModIds());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            for (ResourceLocation id : registry.keySet()) {
                if (id.getNamespace().equals(MOD_ID)) {
                    System.out.println("  " + registry.key().location().getPath() + ": " + id);
                }
            }
        }
        System.out.println("Server config read from " + gameDir.resolve("serverconfig").resolve(MOD_ID + "-server.toml")
                + " (defaults where it is missing)");
        System.out.println("Screens registered for: " + game.minecraft.screens.keySet().stream().map(BuiltInRegistries.MENU::getKey).toList());
    }
}
