package com.zalvilin.blessinginvocation.client;

import com.zalvilin.blessinginvocation.CommonProxy;
import com.zalvilin.blessinginvocation.block.BlockBlessingAltar;
import com.zalvilin.blessinginvocation.blockentity.TileEntityBlessingAltar;

import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Client side: a render id must be allocated before the block handler is registered, so blocks can
 * report getRenderId.
 */
public class ClientProxy extends CommonProxy {
    @Override
    public void preInit() {
        BlockBlessingAltar.renderId = RenderingRegistry.getNextAvailableRenderId();
        RenderingRegistry.registerBlockHandler(new BlessingAltarRenderHandler());
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Only GUI id 0 is handled, and only when the tile entity at the position is an altar; any
        // other case returns null so no screen opens.
        if (id == 0 && world.func_147438_o(x, y, z) instanceof TileEntityBlessingAltar) {
            return new GuiBlessingAltar(player.field_71071_by, (TileEntityBlessingAltar) world.func_147438_o(x, y, z));
        }
        return null;
    }
}
