// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1): the loader, the integrated server and its client.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Loads the mods found on the class path as the game would, once per JVM: builds the mod bus,
 * constructs each @Mod class meant for this side, posts every registry's RegisterEvent, loads the
 * server configs from serverconfig/ under the game directory, fills the creative tabs and, on a
 * client, collects the menu screens. Players join, leave and respawn on its one level.
 */
public final class Game {
    public final Dist dist;
    public final Path gameDir;
    /**
     * A single bus here serves every mod constructed below, whereas the game gives each mod its
     * own bus.
     */
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final ServerLevel level = new ServerLevel();
    @Nullable
    public final Minecraft minecraft;
    private final List<ModContainer> mods = new ArrayList<>();
    private final Map<String, CompoundTag> savedPlayers = new HashMap<>();

    private Game(Dist dist, Path gameDir) {
        this.dist = dist;
        this.gameDir = gameDir;
        this.minecraft = dist == Dist.CLIENT ? new Minecraft() : null;
    }

    /** otherMods load as if installed, each with a creative tab "id:main". */
    public static Game start(Dist dist, Path gameDir, String... otherMods) throws IOException, ReflectiveOperationException {
        bootstrap();
        Game game = new Game(dist, gameDir);
        Map<String, Path> found = findMods();
        List<String> ids = new ArrayList<>(List.of("minecraft", "neoforge"));
        ids.addAll(found.keySet());
        ids.addAll(List.of(otherMods));
        ModList.of(ids);
        for (String other : otherMods) {
            Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath(other, "main"),
                    CreativeModeTab.builder().title(Component.literal(other)).build());
        }
        for (Map.Entry<String, Path> mod : found.entrySet()) {
            game.construct(mod.getKey(), mod.getValue());
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            game.modBus.post(new RegisterEvent(registry.key(), registry));
        }
        game.loadServerConfigs();
        Language.inject(new Language(loadLanguage(ids)));
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(game.level.registryAccess()));
            game.modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        }
        if (game.minecraft != null) {
            game.modBus.post(new RegisterMenuScreensEvent(game.minecraft.screens));
        }
        return game;
    }

    /** The game's own content registers before any mod's, with its food tab holding the golden apple. */
    private static void bootstrap() {
        List.of(Blocks.AIR, Items.GOLDEN_APPLE, MobEffects.REGENERATION);
        // The game's food and drinks tab lists many foods, but this one lists only the golden
        // apple.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("food_and_drinks"),
                CreativeModeTab.builder().displayItems((parameters, output) -> output.accept(Items.GOLDEN_APPLE)).build());
    }

    /** Mod ids from each META-INF/neoforge.mods.toml on the class path, with the folder of classes that holds it. */
    private static Map<String, Path> findMods() throws IOException {
        Map<String, Path> found = new LinkedHashMap<>();
        for (URL url : Collections.list(Game.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                for (Config mod : mods) {
                    found.put(mod.get("modId"), Path.of(url.toURI()).getParent().getParent());
                }
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        return found;
    }

    private void construct(String modId, Path root) throws IOException, ReflectiveOperationException {
        ModContainer container = new ModContainer(modId);
        mods.add(container);
        List<String> classNames;
        try (Stream<Path> files = Files.walk(root)) {
            classNames = files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace(root.getFileSystem().getSeparator(), "."))
                    .sorted()
                    .toList();
        }
        for (String className : classNames) {
            Class<?> type = Class.forName(className, false, Game.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                Constructor<?> constructor = type.getConstructors()[0];
                // Any parameter that is neither IEventBus nor ModContainer receives the Dist,
                // whereas the game's loader refuses a mod constructor with a parameter of any
                // other type.
                Object[] arguments = Arrays.stream(constructor.getParameterTypes())
                        .map(parameter -> parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container : dist)
                        .toArray();
                constructor.newInstance(arguments);
            }
        }
    }

    /** Reads each mod's server config from serverconfig/<modid>-server.toml, as a server start or a file change does. */
    public void loadServerConfigs() {
        for (ModContainer mod : mods) {
            IConfigSpec spec = mod.getConfigs().get(ModConfig.Type.SERVER);
            if (spec != null) {
                // Server configs are read from the game directory here, whereas the game reads
                // them from the serverconfig folder inside each world save.
                spec.load(gameDir.resolve("serverconfig").resolve(mod.getModId() + "-server.toml"));
            }
        }
    }

    private static Map<String, String> loadLanguage(List<String> modIds) throws IOException {
        Map<String, String> table = new HashMap<>();
        for (String modId : modIds) {
            for (URL url : Collections.list(Game.class.getClassLoader().getResources("assets/" + modId + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        table.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        }
        return table;
    }

    /** The player joins standing at x, y, z; what was saved of them when they last left is loaded back. */
    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.setPos(x, y, z);
        CompoundTag saved = savedPlayers.get(name);
        if (saved != null) {
            player.deserializeAttachments(level.registryAccess(), saved);
        }
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        // Only the attachments are kept, and only in memory, whereas the game writes the whole
        // player to the world's player data, inventory and experience included.
        savedPlayers.put(player.getScoreboardName(), player.serializeAttachments(level.registryAccess()));
        player.discard();
    }

    /** The player died: a new player takes their place, with the attachments that are copied on death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(level, dead.getScoreboardName());
        // The new player stands where the dead one was, whereas the game places a respawned player
        // at their spawn point and posts PlayerEvent.Clone before the respawn event.
        player.setPos(dead.getX(), dead.getY(), dead.getZ());
        dead.copyAttachmentsOnDeath(player, level.registryAccess());
        dead.discard();
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** The player uses what is in their main hand on the given face of the block at pos. */
    public InteractionResult use(ServerPlayer player, BlockPos pos, Direction face) {
        Vec3 hit = new Vec3(pos.getX() + 0.5 + face.getStepX() * 0.5, pos.getY() + 0.5 + face.getStepY() * 0.5, pos.getZ() + 0.5 + face.getStepZ() * 0.5);
        return player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND,
                new BlockHitResult(hit, face, pos, false));
    }
}
