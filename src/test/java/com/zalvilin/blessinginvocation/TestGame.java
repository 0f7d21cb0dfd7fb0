package com.zalvilin.blessinginvocation;

import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;

import standin.Game;

/** The game as a client with its integrated server, started once in each test class's JVM. */
public final class TestGame {
    public static final ResourceLocation ALTAR = ResourceLocation.fromNamespaceAndPath(UnorthodoxBlessingInvocationMod.MOD_ID, "blessing_altar");
    /**
     * Started when the class first loads. Every test in the JVM then shares one world, so each
     * test builds at its own coordinates.
     */
    public static final Game GAME = start();

    private TestGame() {
    }

    private static Game start() {
        try {
            // A fresh temp directory means no old world or config file is carried into the run.
            return Game.start(Dist.CLIENT, Files.createTempDirectory("game"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            // A static initializer cannot throw checked exceptions, so failures are wrapped in
            // unchecked ones.
            throw new IllegalStateException(e);
        }
    }

    public static Item altarItem() {
        return BuiltInRegistries.ITEM.get(ALTAR);
    }

    /** A player standing three blocks south of spot, looking north at it. */
    public static ServerPlayer playerSouthOf(BlockPos spot) {
        // The +0.5 and +3.5 put the player at the centre of the block three south of spot.
        ServerPlayer player = GAME.join("Steve", spot.getX() + 0.5, spot.getY(), spot.getZ() + 3.5);
        // A yaw of 180 faces north, so an altar the player places faces south, back towards the
        // player.
        player.setYRot(180.0F);
        return player;
    }

    /** The player clicks the top of a stone block under spot with an altar item in hand. */
    public static InteractionResult placeAltar(ServerPlayer player, BlockPos spot) {
        // Clicking the top face of this stone puts the main part at spot itself.
        GAME.level.setBlock(spot.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Slot 0 is the hotbar slot selected on join, so this is the item in hand.
        player.getInventory().setItem(0, new ItemStack(altarItem()));
        return GAME.use(player, spot.below(), Direction.UP);
    }

    /** An altar placed at spot by a player south of it, who is returned. */
    public static ServerPlayer playerAtNewAltar(BlockPos spot) {
        ServerPlayer player = playerSouthOf(spot);
        placeAltar(player, spot);
        return player;
    }

    public static BlessingAltarBlockEntity altarAt(BlockPos main) {
        return (BlessingAltarBlockEntity) GAME.level.getBlockEntity(main);
    }

    /** Writes the server config file, or deletes it for null, and has the game read it again. */
    public static void serverConfig(String toml) throws IOException {
        // The name must match the file the loader reads for this mod's SERVER config.
        Path file = GAME.gameDir.resolve("serverconfig").resolve(UnorthodoxBlessingInvocationMod.MOD_ID + "-server.toml");
        Files.createDirectories(file.getParent());
        if (toml == null) {
            Files.deleteIfExists(file);
        } else {
            Files.writeString(file, toml);
        }
        // The file is read again so that new values take effect in the middle of a test.
        GAME.loadServerConfigs();
    }
}
