/*
 * Draws the blessing altar out of textured boxes through a block-rendering handler with two entry
 * points. In the world, each block's metadata picks one of four parts and a facing. The inventory
 * path instead draws all four parts stacked at the origin against a constant stub world. Both
 * paths go through renderPart, which picks icons and the boxes for a part, and every box goes
 * through renderBox, which turns sixteenth-of-a-block coordinates for a south-facing altar into
 * rotated block-unit bounds. The renderer's block access and its flag are shared state, so each
 * path changes them and sets them back before it returns.
 */
package com.zalvilin.blessinginvocation.client;

import com.zalvilin.blessinginvocation.block.BlessingAltarPart;
import com.zalvilin.blessinginvocation.block.BlockBlessingAltar;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

public class BlessingAltarRenderHandler implements ISimpleBlockRenderingHandler {
    /**
     * Box coordinates are given in sixteenths of a block, and rotateBounds divides by this to get
     * block units, so 8 becomes 0.5.
     */
    private static final double PIXELS_PER_BLOCK = 16.0D;
    /**
     * Stub world handed to the renderer while it draws in the inventory, where there is no real
     * world; every query ignores its position and returns a constant, so the model looks the same
     * wherever it is drawn.
     */
    private static final IBlockAccess INVENTORY_WORLD = new IBlockAccess() {
        @Override
        public Block func_147439_a(int x, int y, int z) {
            return Blocks.field_150350_a;
        }

        @Override
        public int func_72805_g(int x, int y, int z) {
            return 0;
        }

        @Override
        public TileEntity func_147438_o(int x, int y, int z) {
            return null;
        }

        @Override
        public int func_72802_i(int x, int y, int z, int lightValue) {
            // The same packed value for every position and every lightValue, so the inventory
            // model gets uniform lighting.
            return 15 << 20 | 15 << 4;
        }

        @Override
        public int func_72879_k(int x, int y, int z, int direction) {
            return 0;
        }

        @Override
        public boolean func_147437_c(int x, int y, int z) {
            return true;
        }

        @Override
        public BiomeGenBase func_72807_a(int x, int z) {
            return BiomeGenBase.field_76772_c;
        }

        @Override
        public int func_72800_K() {
            return 256;
        }

        @Override
        public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default) {
            return false;
        }

        @Override
        public boolean func_72806_N() {
            return false;
        }
    };

    /**
     * Draws all four parts at the origin, and renderPart lifts the two top parts by one block, so
     * the item shows the whole two-block-tall altar. The renderer's block access and the flag
     * saved as previousAO are swapped for the stub world and false. The finally block puts both
     * back even if drawing throws, so later world rendering never reads the stub.
     */
    @Override
    public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
        BlockBlessingAltar altar = (BlockBlessingAltar) block;
        // Only the facing comes from the metadata here; each call below names its part directly.
        ForgeDirection facing = BlockBlessingAltar.facingFromMeta(metadata);
        IBlockAccess previousAccess = renderer.field_147845_a;
        boolean previousAO = renderer.field_147863_w;
        renderer.field_147845_a = INVENTORY_WORLD;
        renderer.field_147863_w = false;
        try {
            renderPart(renderer, altar, 0, 0, 0, BlessingAltarPart.BOTTOM_LEFT, facing, true);
            renderPart(renderer, altar, 0, 0, 0, BlessingAltarPart.BOTTOM_RIGHT, facing, true);
            renderPart(renderer, altar, 0, 0, 0, BlessingAltarPart.TOP_LEFT, facing, true);
            renderPart(renderer, altar, 0, 0, 0, BlessingAltarPart.TOP_RIGHT, facing, true);
        } finally {
            renderer.field_147845_a = previousAccess;
            renderer.field_147863_w = previousAO;
        }
    }

    /**
     * Each world block holds a single part, and its metadata gives both that part and the facing;
     * the method reports true in every case.
     */
    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
        BlockBlessingAltar altar = (BlockBlessingAltar) block;
        int meta = world.func_72805_g(x, y, z);
        BlessingAltarPart part = BlockBlessingAltar.partFromMeta(meta);
        ForgeDirection facing = BlockBlessingAltar.facingFromMeta(meta);
        renderPart(renderer, altar, x, y, z, part, facing, false);
        return true;
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        return true;
    }

    /**
     * The id published in BlockBlessingAltar.renderId, which ties this handler to that block.
     */
    @Override
    public int getRenderId() {
        return BlockBlessingAltar.renderId;
    }

    /**
     * Builds one part from boxes. y is the block's world position, or 0 in the inventory, where
     * the top parts are raised to 1 so they sit above the bottom parts. In the world the flag is
     * turned on for this part and reset to oldAO at the end; in the inventory it stays as the
     * caller set it.
     */
    private static void renderPart(RenderBlocks renderer, BlockBlessingAltar altar, int x, int y, int z, BlessingAltarPart part, ForgeDirection facing, boolean inventory) {
        int renderY = y;
        if (inventory && (part == BlessingAltarPart.TOP_LEFT || part == BlessingAltarPart.TOP_RIGHT)) {
            renderY += 1;
        }

        // Vanilla icons are looked up on every call by side and metadata, and tableTop and pole
        // use the very same lookup.
        IIcon plank = Blocks.field_150344_f.func_149691_a(0, 0);
        IIcon tableTop = Blocks.field_150364_r.func_149691_a(2, 0);
        IIcon legWood = Blocks.field_150364_r.func_149691_a(0, 3);
        IIcon plate = altar.getPlateIcon();
        IIcon fruit = altar.getFruitIcon();
        IIcon banner = altar.getBannerIcon();
        IIcon pole = Blocks.field_150364_r.func_149691_a(2, 0);
        boolean oldAO = renderer.field_147863_w;
        if (!inventory) {
            renderer.field_147863_w = true;
        }

        switch (part) {
            case BOTTOM_LEFT:
                renderBox(renderer, altar, x, renderY, z, 2, 0, 3, 4, 10, 5, facing, legWood, inventory);
                renderBox(renderer, altar, x, renderY, z, 2, 0, 11, 4, 10, 13, facing, legWood, inventory);
                // Each bottom block draws a table filling its own width, 0 to 16, plus its own
                // plate and fruit centred on it.
                renderSharedTable(renderer, altar, x, renderY, z, facing, plank, tableTop, legWood, inventory);
                // The plate, 0.08 sixteenths thick, lies on the table top, which ends at y=11, and the
                // fruit starts exactly on the plate, so the faces do not overlap.
                renderBox(renderer, altar, x, renderY, z, 5, 11, 5, 11, 11.08D, 11, facing, plate, inventory);
                renderBox(renderer, altar, x, renderY, z, 6, 11.08D, 6, 10, 12.43D, 10, facing, fruit, inventory);
                // true selects the left banner, on the low-x edge before rotation.
                renderBannerLower(renderer, altar, x, renderY, z, facing, pole, banner, true, inventory);
                break;

            case BOTTOM_RIGHT:
                renderBox(renderer, altar, x, renderY, z, 12, 0, 3, 14, 10, 5, facing, legWood, inventory);
                renderBox(renderer, altar, x, renderY, z, 12, 0, 11, 14, 10, 13, facing, legWood, inventory);
                renderSharedTable(renderer, altar, x, renderY, z, facing, plank, tableTop, legWood, inventory);
                renderBox(renderer, altar, x, renderY, z, 5, 11, 5, 11, 11.08D, 11, facing, plate, inventory);
                renderBox(renderer, altar, x, renderY, z, 6, 11.08D, 6, 10, 12.43D, 10, facing, fruit, inventory);
                renderBannerLower(renderer, altar, x, renderY, z, facing, pole, banner, false, inventory);
                break;

            case TOP_LEFT:
                // Top parts hold only the upper half of the banner; the pole, which ends at y 16
                // in the block below, carries on here from y 0.
                renderBannerUpper(renderer, altar, x, renderY, z, facing, pole, banner, true, inventory);
                break;

            case TOP_RIGHT:
                renderBannerUpper(renderer, altar, x, renderY, z, facing, pole, banner, false, inventory);
                break;
        }

        renderer.field_147863_w = oldAO;
    }

    /**
     * Three stacked slabs used by both bottom parts: a shelf at y 4 to 5 spanning x 3 to 13, a
     * rail layer at 8 to 9 spanning 1 to 15, and the top at 10 to 11 spanning the full 0 to 16.
     */
    private static void renderSharedTable(RenderBlocks renderer, Block block, int x, int y, int z, ForgeDirection facing, IIcon plank, IIcon tableTop, IIcon legWood, boolean inventory) {
        renderBox(renderer, block, x, y, z, 3, 4, 4, 13, 5, 12, facing, plank, inventory);
        renderBox(renderer, block, x, y, z, 1, 8, 2, 15, 9, 14, facing, legWood, inventory);
        renderBox(renderer, block, x, y, z, 0, 10, 1, 16, 11, 15, facing, tableTop, inventory);
    }

    /**
     * The pole is 0.125 wide around x 1.5 or 14.5 and runs from the table top at y 10 to the block
     * top. The cloth hangs on the pole's inner side, at higher x for the left banner and lower x
     * for the right, so both face the table centre.
     */
    private static void renderBannerLower(RenderBlocks renderer, Block block, int x, int y, int z, ForgeDirection facing, IIcon pole, IIcon banner, boolean left, boolean inventory) {
        if (left) {
            renderBox(renderer, block, x, y, z, 1.4375D, 10, 7.4375D, 1.5625D, 16, 8.5625D, facing, pole, inventory);
            renderBox(renderer, block, x, y, z, 1.5625D, 10.5D, 4.75D, 1.6875D, 15.9D, 11.25D, facing, banner, inventory);
        } else {
            renderBox(renderer, block, x, y, z, 14.4375D, 10, 7.4375D, 14.5625D, 16, 8.5625D, facing, pole, inventory);
            renderBox(renderer, block, x, y, z, 14.3125D, 10.5D, 4.75D, 14.4375D, 15.9D, 11.25D, facing, banner, inventory);
        }
    }

    /**
     * Finishes the pole from y 0 to 6 and adds a crossbar at y 5.65 to 6 that reaches about one
     * pixel toward the centre. It sits above cloth at y 0.5 to 5.5, whose z range of 4.75 to 11.25
     * matches the lower cloth.
     */
    private static void renderBannerUpper(RenderBlocks renderer, Block block, int x, int y, int z, ForgeDirection facing, IIcon pole, IIcon banner, boolean left, boolean inventory) {
        if (left) {
            renderBox(renderer, block, x, y, z, 1.4375D, 0, 7.4375D, 1.5625D, 6, 8.5625D, facing, pole, inventory);
            renderBox(renderer, block, x, y, z, 1.4375D, 5.65D, 4.75D, 2.5D, 6, 11.25D, facing, pole, inventory);
            renderBox(renderer, block, x, y, z, 1.5625D, 0.5D, 4.75D, 1.6875D, 5.5D, 11.25D, facing, banner, inventory);
        } else {
            renderBox(renderer, block, x, y, z, 14.4375D, 0, 7.4375D, 14.5625D, 6, 8.5625D, facing, pole, inventory);
            renderBox(renderer, block, x, y, z, 13.5D, 5.65D, 4.75D, 14.5625D, 6, 11.25D, facing, pole, inventory);
            renderBox(renderer, block, x, y, z, 14.3125D, 0.5D, 4.75D, 14.4375D, 5.5D, 11.25D, facing, banner, inventory);
        }
    }

    /**
     * The renderer is given the icon and the rotated bounds, then draws at the block position. In
     * the inventory, x and z are forced to 0 while y is kept, so a top part raised to 1 lands one
     * block up.
     */
    private static void renderBox(RenderBlocks renderer, Block block, int x, int y, int z, double x0, double y0, double z0, double x1, double y1, double z1, ForgeDirection facing, IIcon icon, boolean inventory) {
        double[] bounds = rotateBounds(x0, y0, z0, x1, y1, z1, facing);
        renderer.func_147757_a(icon);
        renderer.func_147782_a(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
        if (inventory) {
            renderer.func_147784_q(block, 0, y, 0);
        } else {
            renderer.func_147784_q(block, x, y, z);
        }
        renderer.func_147771_a();
    }

    /**
     * Rotates the box's four horizontal corners about the block centre and keeps their min and
     * max; a quarter turn leaves the box axis-aligned, so this gives the rotated box. The mins
     * start at 16 and the maxes at 0, the two ends of the 0 to 16 range, and y is only scaled.
     * Example, EAST with x 2 to 4 and z 3 to 5: the corners map to x 3 or 5 and z 14 or 12, giving
     * x 3/16 to 5/16 and z 12/16 to 14/16.
     */
    private static double[] rotateBounds(double x0, double y0, double z0, double x1, double y1, double z1, ForgeDirection facing) {
        double minX = PIXELS_PER_BLOCK;
        double minY = y0 / PIXELS_PER_BLOCK;
        double minZ = PIXELS_PER_BLOCK;
        double maxX = 0.0D;
        double maxY = y1 / PIXELS_PER_BLOCK;
        double maxZ = 0.0D;
        double[][] corners = new double[][] {{x0, z0}, {x0, z1}, {x1, z0}, {x1, z1}};
        for (double[] corner : corners) {
            double rx = rotateX(corner[0], corner[1], facing);
            double rz = rotateZ(corner[0], corner[1], facing);
            minX = Math.min(minX, rx);
            maxX = Math.max(maxX, rx);
            minZ = Math.min(minZ, rz);
            maxZ = Math.max(maxZ, rz);
        }
        return new double[] {minX / PIXELS_PER_BLOCK, minY, minZ / PIXELS_PER_BLOCK, maxX / PIXELS_PER_BLOCK, maxY, maxZ / PIXELS_PER_BLOCK};
    }

    /**
     * NORTH turns half around to 16 minus x, while EAST and WEST are quarter turns paired with
     * rotateZ. SOUTH and any other direction, UP included, leave the point unchanged.
     */
    private static double rotateX(double x, double z, ForgeDirection facing) {
        switch (facing) {
            case EAST:
                return z;
            case WEST:
                return PIXELS_PER_BLOCK - z;
            case NORTH:
                return PIXELS_PER_BLOCK - x;
            case SOUTH:
            default:
                return x;
        }
    }

    /**
     * Paired with rotateX: EAST maps (x, z) to (z, 16 - x), WEST to (16 - z, x), and NORTH to (16
     * - x, 16 - z).
     */
    private static double rotateZ(double x, double z, ForgeDirection facing) {
        switch (facing) {
            case EAST:
                return PIXELS_PER_BLOCK - x;
            case WEST:
                return x;
            case NORTH:
                return PIXELS_PER_BLOCK - z;
            case SOUTH:
            default:
                return z;
        }
    }
}
