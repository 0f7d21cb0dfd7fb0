/*
 * Draws the altar's container screen by reusing the vanilla dispenser texture in two strips: rows
 * 0 to 35 at the top, and rows from 84 on for the player inventory at y 104, with a flat grey band
 * between them for text. renderBg paints in order, so a later grey square covers one slot area of
 * the top strip. renderLabels then writes the title, the inventory caption and four translated
 * hints, with the long ones wrapped by drawCentered.
 */
package com.zalvilin.blessinginvocation.client;

import com.zalvilin.blessinginvocation.menu.BlessingAltarMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

public class GuiBlessingAltar extends AbstractContainerScreen<BlessingAltarMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/gui/container/dispenser.png");
    private static final int GUI_WIDTH = 176;
    /**
     * The inventory strip copied from texture row 84 is 186 - 104 = 82 pixels tall, which fills
     * the screen to its bottom edge.
     */
    private static final int GUI_HEIGHT = 186;
    private static final int OFFERING_ROW_BOTTOM = 35;
    private static final int INVENTORY_TOP = 104;
    /**
     * Top-left corner of an 18 by 18 grey square painted over the texture at x 98, y 17.
     */
    private static final int HIDE_SLOT_X = 98;
    private static final int HIDE_SLOT_Y = 17;

    public GuiBlessingAltar(BlessingAltarMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = GUI_WIDTH;
        this.imageHeight = GUI_HEIGHT;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;
        guiGraphics.blit(TEXTURE, left, top, 0, 0, this.imageWidth, OFFERING_ROW_BOTTOM);
        // Must come after the first blit so the square covers what that blit drew at this spot.
        guiGraphics.fill(left + HIDE_SLOT_X, top + HIDE_SLOT_Y, left + HIDE_SLOT_X + 18, top + HIDE_SLOT_Y + 18, 0xFFC6C6C6);
        guiGraphics.fill(left, top + OFFERING_ROW_BOTTOM, left + this.imageWidth, top + INVENTORY_TOP, 0xFFC6C6C6);
        guiGraphics.blit(TEXTURE, left, top + INVENTORY_TOP, 0, 84, this.imageWidth, this.imageHeight - INVENTORY_TOP);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, I18n.get("container.unorthodoxblessinginvocation.blessing_altar"), 8, 6, 0x404040, false);
        // imageHeight - 94 puts the caption at y 92, just above the inventory strip at 104.
        guiGraphics.drawString(this.font, I18n.get("container.inventory"), 8, this.imageHeight - 94, 0x404040, false);
        this.drawCentered(guiGraphics, I18n.get("gui.unorthodoxblessinginvocation.blessing_altar.offerings"), 88, 8);
        this.drawCentered(guiGraphics, I18n.get("gui.unorthodoxblessinginvocation.blessing_altar.offerings_hint"), 88, 40);
        this.drawCentered(guiGraphics, I18n.get("gui.unorthodoxblessinginvocation.blessing_altar.ritual_hint"), 88, 52);
        this.drawCentered(guiGraphics, I18n.get("gui.unorthodoxblessinginvocation.blessing_altar.cost_hint"), 88, 72);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int centerX, int y) {
        if (this.font.width(text) > 160) {
            List<FormattedCharSequence> lines = this.font.split(Component.literal(text), 160);
            for (int i = 0; i < lines.size(); i++) {
                FormattedCharSequence line = lines.get(i);
                guiGraphics.drawString(this.font, line, centerX - this.font.width(line) / 2, y + i * 10, 0x404040, false);
            }
        } else {
            guiGraphics.drawString(this.font, text, centerX - this.font.width(text) / 2, y, 0x404040, false);
        }
    }
}
