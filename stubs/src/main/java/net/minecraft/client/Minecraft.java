// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

/** The client of the integrated server: it shares the server's players and level. */
public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new HashMap<>();
    @Nullable
    public Screen screen;
    /** What the open screen drew when it was last rendered. */
    @Nullable
    public GuiGraphics frame;

    public Minecraft() {
        instance = this;
    }

    @Nullable
    public static Minecraft getInstance() {
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuType<?> type, int containerId, Component title, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        AbstractContainerMenu menu = type.create(containerId, inventory, buffer);
        MenuScreens.ScreenConstructor constructor = screens.get(type);
        if (constructor == null) {
            throw new IllegalStateException("No screen registered for menu type " + type);
        }
        setScreen(constructor.create(menu, inventory, title));
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Unlike the game, which sizes the screen from the window's scaled size and renders it
        // each frame, this stub fixes it at 427 by 240 and renders once here.
        screen.init(this, 427, 240);
        frame = new GuiGraphics();
        screen.render(frame, 0, 0, 0.0F);
    }
}
