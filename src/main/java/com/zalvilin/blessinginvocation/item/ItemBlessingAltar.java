/*
 * Places the blessing altar as a multiblock from a stack of one. On use it finds an anchor next to
 * the clicked face and picks a facing from the player's yaw. It then tries the footprint at the
 * anchor, or one block clockwise of it. Only the server then writes every part block, runs the
 * block's placement hook at the main position, plays a sound and spends the item.
 */
package com.zalvilin.blessinginvocation.item;

import com.zalvilin.blessinginvocation.block.BlessingAltarMultiblock;
import com.zalvilin.blessinginvocation.block.BlessingAltarPart;
import com.zalvilin.blessinginvocation.block.BlockBlessingAltar;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemBlessingAltar extends ItemBlock {

    @SideOnly(Side.CLIENT)
    private IIcon itemIcon;

    public ItemBlessingAltar(Block block) {
        super(block);
        func_77625_d(1);
        func_77655_b("blessing_altar");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        itemIcon = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77617_a(int damage) {
        // Falls back to the superclass icon if icon registration has not run yet.
        return itemIcon != null ? itemIcon : super.func_77617_a(damage);
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        list.add(EnumChatFormatting.GRAY
                + StatCollector.func_74838_a("item.unorthodoxblessinginvocation.series"));
    }

    /** Horizontal direction derived from the player's yaw. */
    private static ForgeDirection towardPlayer(EntityPlayer player) {
        // Yaw is scaled to quarter turns and rounded, and the mask also maps negative yaws. Yaw 90
        // gives floor(1.5) = 1, which is WEST. Yaw -90 gives floor(-0.5) = -1, and -1 & 3 = 3,
        // which is EAST.
        int index = MathHelper.func_76128_c(player.field_70177_z * 4.0D / 360.0D + 0.5D) & 3;
        switch (index) {
            case 0:  return ForgeDirection.SOUTH;
            case 1:  return ForgeDirection.WEST;
            case 2:  return ForgeDirection.NORTH;
            default: return ForgeDirection.EAST;
        }
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world,
            int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

        // Clicks on the bottom face, or at a spot the player may not edit, place nothing.
        if (side == 0 || !player.func_82247_a(x, y, z, side, stack)) {
            return false;
        }

        // Step the anchor one block toward the placed face (block placement).
        if (side == 1) {
            y += 1;
        } else {
            ForgeDirection dir = ForgeDirection.getOrientation(side);
            x += dir.offsetX;
            y += dir.offsetY;
            z += dir.offsetZ;
        }

        // The anchor cell itself must be replaceable before the footprint is checked.
        if (!world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) {
            return false;
        }

        // If the footprint doesn't fit at the anchor, try one block clockwise.
        ForgeDirection facing = towardPlayer(player);
        int mainX = x, mainZ = z;
        if (!BlockBlessingAltar.canPlaceAt(world, mainX, y, mainZ, facing)) {
            ForgeDirection cw = BlessingAltarMultiblock.rotateClockwise(facing);
            int altX = x + cw.offsetX;
            int altZ = z + cw.offsetZ;
            // The fallback keeps the same facing; only the main position shifts.
            if (!BlockBlessingAltar.canPlaceAt(world, altX, y, altZ, facing)) {
                return false;
            }
            mainX = altX;
            mainZ = altZ;
        }

        // After the fit checks the client reports success without changing the world; blocks are
        // written only on the server.
        if (world.field_72995_K) {
            return true;
        }

        BlessingAltarPart[] parts = BlessingAltarPart.values();
        for (int i = 0; i < parts.length; i++) {
            BlessingAltarPart part = parts[i];
            int[] coords = BlessingAltarMultiblock.partCoords(facing, mainX, y, mainZ, part);
            // Flag 2 sends each change to clients. The last part adds flag 1, so neighbour updates
            // come only once the whole footprint is set.
            int flags = (i == parts.length - 1) ? 3 : 2;
            world.func_147465_d(coords[0], coords[1], coords[2],
                    field_150939_a, BlockBlessingAltar.encodeMeta(facing, part), flags);
        }
        // Lets the block run its own placement handling at the main position after all parts
        // exist.
        field_150939_a.func_149689_a(world, mainX, y, mainZ, player, stack);
        world.func_72908_a(mainX + 0.5F, y + 0.5F, mainZ + 0.5F,
                "dig.wood", 1.0F, 1.0F);
        stack.field_77994_a--;
        return true;
    }
}
