// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** What reached the player's client: action bar texts and chat lines. */
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    private final String name;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    @Override
    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    /** Opens the provider's menu here and, on a client, the menu built from the buffer with its screen. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(buffer);
        // Unlike the game, any menu already open is not closed first and no packet is sent.
        containerMenu = menu;
        if (Minecraft.getInstance() != null) {
            Minecraft.getInstance().openMenu(menu.getType(), containerCounter, provider.getDisplayName(), getInventory(), buffer);
        }
        return OptionalInt.of(containerCounter);
    }
}
