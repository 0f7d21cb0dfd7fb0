// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1): the example session that the README runs.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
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

        Item altar = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(MOD_ID, "blessing_altar"));
        System.out.println("Creative tabs listing the altar: " + BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream()
                .filter(id -> BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems().stream().anyMatch(stack -> stack.is(altar)))
                .toList());
        List<Component> tooltip = new ArrayList<>();
        altar.appendHoverText(new ItemStack(altar), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        System.out.println("The altar item's tooltip: " + tooltip.stream().map(line -> line.getString() + " " + line.getStyle()).toList());

        BlockPos spot = new BlockPos(0, 64, 0);
        game.level.setBlock(spot.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = game.join("Steve", 0.5, 64, 3.5);
        player.setYRot(180.0F);
        player.getInventory().setItem(0, new ItemStack(altar));
        System.out.println("\nSteve, looking north, takes " + player.getInventory().getItem(0) + " and places it on the stone at "
                + spot.below() + ": " + game.use(player, spot.below(), Direction.UP));
        List<BlockPos> parts = new ArrayList<>();
        for (int y = 64; y <= 65; y++) {
            for (int x = -1; x <= 1; x++) {
                if (!game.level.getBlockState(new BlockPos(x, y, 0)).is(Blocks.AIR)) {
                    parts.add(new BlockPos(x, y, 0));
                }
            }
        }
        printBlocks(game, parts);

        System.out.println("\nSteve uses the altar: " + game.use(player, spot, Direction.SOUTH) + "; the screen shows:");
        for (GuiGraphics.Text text : game.minecraft.frame.texts) {
            System.out.println("  \"" + text.text() + "\" at " + text.x() + "," + text.y());
        }
        player.getInventory().setItem(9, new ItemStack(Items.GOLDEN_APPLE, 2));
        player.containerMenu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        System.out.println("Steve shift-clicks his 2 golden apples: the offering slots hold "
                + player.containerMenu.slots.subList(0, 2).stream().map(Slot::getItem).toList());

        player.setShiftKeyDown(true);
        game.use(player, spot, Direction.SOUTH);
        System.out.println("\nSteve sneaks and uses the altar with " + player.experienceLevel + " levels: " + lastMessage(player));
        player.giveExperienceLevels(7);
        System.out.print("Steve gets " + player.experienceLevel + " levels and sneak-uses the altar again: ");
        game.use(player, spot, Direction.SOUTH);
        System.out.println(lastMessage(player) + "\n  levels left: " + player.experienceLevel + ", effects: " + effects(player));
        game.leave(player);
        // Game.leave kept only the attachments and this is a fresh player, so no effect carries
        // over by itself.
        player = game.join("Steve", 0.5, 64, 3.5);
        System.out.println("Steve leaves and joins again; effects: " + effects(player));
        player = game.respawn(player);
        System.out.println("Steve dies and respawns; effects: " + effects(player));

        // Parts were gathered row by row from y 64 with x rising, so the last one is the highest x
        // of the upper row.
        BlockPos top = parts.get(parts.size() - 1);
        System.out.println("\nSteve breaks the part at " + top + ":");
        player.gameMode.destroyBlock(top);
        printBlocks(game, parts);
        System.out.println("  dropped: " + game.level.getEntitiesOfClass(ItemEntity.class, new AABB(-3, 60, -3, 3, 70, 3)).stream()
                .map(ItemEntity::getItem).toList());
    }

    private static String lastMessage(ServerPlayer player) {
        return "\"" + player.actionBar.get(player.actionBar.size() - 1).getString() + "\"";
    }

    private static List<String> effects(ServerPlayer player) {
        return player.getActiveEffects().stream()
                .map(effect -> Component.translatable(effect.getEffect().value().getDescriptionId()).getString() + " (amplifier "
                        + effect.getAmplifier() + (effect.isInfiniteDuration() ? ", infinite)" : ")"))
                .toList();
    }

    private static void printBlocks(Game game, List<BlockPos> positions) {
        for (BlockPos pos : positions) {
            System.out.println("  " + pos + ": " + game.level.getBlockState(pos));
        }
    }
}
