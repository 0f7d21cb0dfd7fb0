package com.zalvilin.blessinginvocation.client;

import com.zalvilin.blessinginvocation.blockentity.TileEntityBlessingAltar;

import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Container screen built from the vanilla dispenser texture. Only its top strip and its
 * player-inventory area are reused; the middle is painted over in plain grey to make room for hint
 * text.
 */
public class GuiBlessingAltar extends GuiContainer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/dispenser.png");
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 186;
    /**
     * Texture rows 0..35 give the title and offering slot row. The player inventory starts at row
     * 104 of this GUI, but is taken from row 84 of the texture.
     */
    private static final int OFFERING_ROW_BOTTOM = 35;
    private static final int INVENTORY_TOP = 104;
    private static final int HIDE_SLOT_X = 98;
    private static final int HIDE_SLOT_Y = 17;

    public GuiBlessingAltar(InventoryPlayer inventory, TileEntityBlessingAltar altar) {
        super(new ContainerBlessingAltar(inventory, altar));
        this.field_146999_f = GUI_WIDTH;
        this.field_147000_g = GUI_HEIGHT;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int left = this.field_147003_i;
        int top = this.field_147009_r;
        this.func_73729_b(left, top, 0, 0, this.field_146999_f, OFFERING_ROW_BOTTOM);
        // Covers one slot of the dispenser grid at (98,17) with the background grey, 18 pixels
        // square, so that slot appears absent.
        this.func_73734_a(left + HIDE_SLOT_X, top + HIDE_SLOT_Y, left + HIDE_SLOT_X + 18, top + HIDE_SLOT_Y + 18, 0xFFC6C6C6);
        this.func_73734_a(left, top + OFFERING_ROW_BOTTOM, left + this.field_146999_f, top + INVENTORY_TOP, 0xFFC6C6C6);
        // Height 186-104 = 82 pixels of inventory art, copied from texture row 84 downward.
        this.func_73729_b(left, top + INVENTORY_TOP, 0, 84, this.field_146999_f, this.field_147000_g - INVENTORY_TOP);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.unorthodoxblessinginvocation.blessing_altar"), 8, 6, 0x404040);
        // The inventory label sits 94 pixels above the bottom of the GUI, so it moves with
        // GUI_HEIGHT.
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 94, 0x404040);
        this.drawCentered(StatCollector.func_74838_a("gui.unorthodoxblessinginvocation.blessing_altar.offerings"), 88, 8);
        this.drawCentered(StatCollector.func_74838_a("gui.unorthodoxblessinginvocation.blessing_altar.offerings_hint"), 88, 40);
        this.drawCentered(StatCollector.func_74838_a("gui.unorthodoxblessinginvocation.blessing_altar.ritual_hint"), 88, 52);
        this.drawCentered(StatCollector.func_74838_a("gui.unorthodoxblessinginvocation.blessing_altar.cost_hint"), 88, 72);
    }

    /**
     * Text wider than 160 pixels is wrapped into lines 10 pixels apart, each centred on centerX;
     * later hint lines at fixed y positions may overlap if wrapping produces many lines.
     */
    private void drawCentered(String text, int centerX, int y) {
        if (this.field_146289_q.func_78256_a(text) > 160) {
            List lines = this.field_146289_q.func_78271_c(text, 160);
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.get(i);
                this.field_146289_q.func_78276_b(line, centerX - this.field_146289_q.func_78256_a(line) / 2, y + i * 10, 0x404040);
            }
        } else {
            this.field_146289_q.func_78276_b(text, centerX - this.field_146289_q.func_78256_a(text) / 2, y, 0x404040);
        }
    }
}
