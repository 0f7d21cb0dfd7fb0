/*
 * Exercises the altar menu on the server and its screen on the client. It covers opening from a
 * non-main part, shift-click moves between player inventory and the two offering slots, when the
 * menu stops being valid, and how the block entity saves and loads its offerings.
 */
package com.zalvilin.blessinginvocation.menu;

import static com.zalvilin.blessinginvocation.TestGame.GAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvilin.blessinginvocation.TestGame;
import com.zalvilin.blessinginvocation.blockentity.BlessingAltarBlockEntity;
import com.zalvilin.blessinginvocation.client.GuiBlessingAltar;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class AltarMenuTest {
    @Test
    void usingAnyPartOpensTheMainPartsMenuAndItsScreenOnTheClient() {
        BlockPos main = new BlockPos(0, 64, 0);
        ServerPlayer player = TestGame.playerAtNewAltar(main);

        // Clicking a top part that is not the main part, without sneaking, still opens the menu
        // and returns CONSUME.
        assertEquals(InteractionResult.CONSUME, GAME.use(player, main.above().relative(Direction.EAST), Direction.SOUTH));

        BlessingAltarMenu menu = assertInstanceOf(BlessingAltarMenu.class, player.containerMenu);
        // The menu's altar is the very block entity on the main part.
        assertSame(TestGame.altarAt(main), menu.getAltar());
        GuiBlessingAltar screen = assertInstanceOf(GuiBlessingAltar.class, GAME.minecraft.screen);
        // The screen has its own menu object, yet it resolves to the same altar block entity.
        assertNotSame(menu, screen.getMenu());
        assertSame(menu.getAltar(), screen.getMenu().getAltar());
        // Labels and hints in the en_us text; hints wider than 160 wrap into centred lines 10 apart.
        assertEquals(List.of("Altar@8,6", "Inventory@8,92", "Offerings@61,8", "One golden apple per slot@13,40",
                        "Sneak and use the altar to@10,52", "invoke a blessing@37,62", "Costs both apples and all@13,72", "your levels@55,82"),
                GAME.minecraft.frame.texts.stream().map(text -> text.text() + "@" + text.x() + "," + text.y()).toList());
    }

    @Test
    void shiftClickingMovesOneGoldenApplePerSlotInAndOfferingsBackOut() {
        BlockPos main = new BlockPos(10, 64, 0);
        ServerPlayer player = TestGame.playerAtNewAltar(main);
        GAME.use(player, main, Direction.SOUTH);
        // Menu slots 0 and 1 are the offering slots, so menu slots 2 and 3 reach these inventory
        // slots 9 and 10.
        player.getInventory().setItem(9, new ItemStack(Items.GOLDEN_APPLE, 3));
        player.getInventory().setItem(10, new ItemStack(Items.APPLE));

        // Shift-clicking three golden apples fills each offering slot with one and leaves one in
        // the player's stack. The plain apple from the next click is not accepted and stays.
        player.containerMenu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        player.containerMenu.clicked(3, 0, ClickType.QUICK_MOVE, player);

        BlessingAltarBlockEntity altar = TestGame.altarAt(main);
        assertEquals("1 minecraft:golden_apple", altar.getItem(0).toString());
        assertEquals("1 minecraft:golden_apple", altar.getItem(1).toString());
        assertEquals(1, player.getInventory().getItem(9).getCount());
        assertEquals(1, player.getInventory().getItem(10).getCount());

        // The apple from offering slot 0 merges back into inventory slot 9, so 1 becomes 2.
        player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(altar.getItem(0).isEmpty());
        assertEquals(2, player.getInventory().getItem(9).getCount());
    }

    @Test
    void theMenuIsNoLongerValidOnceThePlayerIsFarOrTheAltarIsGone() {
        BlockPos main = new BlockPos(20, 64, 0);
        ServerPlayer player = TestGame.playerAtNewAltar(main);
        GAME.use(player, main, Direction.SOUTH);
        assertTrue(player.containerMenu.stillValid(player));

        // 8.5 blocks from the block centre makes the menu invalid, while the 3-block distance used
        // elsewhere keeps it valid.
        player.setPos(main.getX() + 0.5, main.getY(), main.getZ() + 9.0);
        assertFalse(player.containerMenu.stillValid(player));

        player.setPos(main.getX() + 0.5, main.getY(), main.getZ() + 3.5);
        // With the block removed and nothing dropped, the menu is invalid even at a valid
        // distance.
        GAME.level.destroyBlock(main, false);
        assertFalse(player.containerMenu.stillValid(player));
    }

    @Test
    void offeringsAreSavedAndLoadedWithTheBlockEntity() {
        BlockPos main = new BlockPos(30, 64, 0);
        TestGame.playerAtNewAltar(main);
        BlessingAltarBlockEntity altar = TestGame.altarAt(main);
        altar.setItem(1, new ItemStack(Items.GOLDEN_APPLE));
        // Saved while slot 0 is empty and slot 1 holds an apple.
        CompoundTag saved = altar.saveWithoutMetadata(GAME.level.registryAccess());

        BlessingAltarBlockEntity loaded = new BlessingAltarBlockEntity(main, altar.getBlockState());
        // Slot 0 is filled first to show that loading clears slots the tag leaves empty instead of
        // keeping old contents.
        loaded.setItem(0, new ItemStack(Items.APPLE));
        loaded.loadWithComponents(saved, GAME.level.registryAccess());

        assertTrue(loaded.getItem(0).isEmpty());
        assertEquals("1 minecraft:golden_apple", loaded.getItem(1).toString());
    }
}
