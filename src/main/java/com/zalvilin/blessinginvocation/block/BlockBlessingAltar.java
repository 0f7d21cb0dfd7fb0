/*
 * Defines the 2x2 blessing altar block, whose parts all share one block type and tell themselves
 * apart by metadata: the low two bits hold the facing and the next two the part. Every part
 * resolves the main block through mainCoords, and only the main block carries a
 * TileEntityBlessingAltar holding the offerings. Right-clicking any part opens the main block's
 * GUI or, when sneaking, tries the blessing ritual. Breaking one part spills the main block's
 * offerings and removes the other parts, with static key sets guarding the re-entrant break and
 * neighbour callbacks this triggers.
 */
package com.zalvilin.blessinginvocation.block;

import com.zalvilin.blessinginvocation.UnorthodoxBlessingInvocationMod;
import com.zalvilin.blessinginvocation.blockentity.TileEntityBlessingAltar;
import com.zalvilin.blessinginvocation.item.ItemBlessingAltar;
import com.zalvilin.blessinginvocation.ritual.BlessingInvocationLogic;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * The 2x2 ritual altar.
 */
public class BlockBlessingAltar extends BlockContainer {

    /**
     * Render type returned to the game; it stays 0 until other code assigns it.
     */
    public static int renderId;

    /**
     * Keys "x,y,z" of main blocks whose removal is in progress, so nested break calls for the
     * sibling parts skip the multiblock teardown.
     */
    private static final Set<String> BREAKING = new HashSet<String>();
    /**
     * Keys of main blocks whose offerings have already been spilled during the current break, so
     * items are dropped at most once.
     */
    private static final Set<String> DROPPED = new HashSet<String>();

    private IIcon iconBottomLeft;
    private IIcon iconBottomRight;
    private IIcon iconTopLeft;
    private IIcon iconTopRight;
    private IIcon iconPlate;
    private IIcon iconFruit;
    private IIcon iconBanner;

    public BlockBlessingAltar() {
        super(Material.field_151575_d);
        func_149663_c("blessing_altar");
        func_149711_c(2.5F);
        func_149752_b(3.0F);
        func_149672_a(Block.field_149766_f);
    }

    /**
     * Packs facing into bits 0-1 and part ordinal into bits 2-3; e.g. EAST with part ordinal 2
     * gives 3 | (2 << 2) = 11. Any facing other than WEST, NORTH or EAST, including UP and DOWN,
     * encodes as 0 and decodes back as SOUTH.
     */
    public static int encodeMeta(ForgeDirection facing, BlessingAltarPart part) {
        int facingMeta;
        switch (facing) {
            case WEST: facingMeta = 1; break;
            case NORTH: facingMeta = 2; break;
            case EAST: facingMeta = 3; break;
            default: facingMeta = 0; break;
        }
        return facingMeta | (part.ordinal() << 2);
    }

    /**
     * Inverse of encodeMeta's part bits: meta 11 gives (11 >> 2) & 3 = 2.
     */
    public static BlessingAltarPart partFromMeta(int meta) {
        return BlessingAltarPart.fromOrdinal((meta >> 2) & 3);
    }

    public static ForgeDirection facingFromMeta(int meta) {
        switch (meta & 3) {
            case 1: return ForgeDirection.WEST;
            case 2: return ForgeDirection.NORTH;
            case 3: return ForgeDirection.EAST;
            default: return ForgeDirection.SOUTH;
        }
    }

    /** X coordinate of the centre of the 2x2 footprint for the given altar. */
    public static double ritualCenterX(IBlockAccess world, int x, int y, int z) {
        // Halfway between the centres of the main block and the BOTTOM_RIGHT part: (main + 0.5 +
        // part + 0.5) / 2, e.g. x 10 and 11 give 11.0.
        int[] main = mainCoords(world, x, y, z);
        int meta = world.func_72805_g(main[0], main[1], main[2]);
        ForgeDirection facing = facingFromMeta(meta);
        // Facing is read from the main block's metadata, not from the queried part.
        int[] partCoords = BlessingAltarMultiblock.partCoords(facing, main[0], main[1], main[2], BlessingAltarPart.BOTTOM_RIGHT);
        return (main[0] + partCoords[0] + 1.0D) * 0.5D;
    }

    /** Z coordinate of the centre of the 2x2 footprint for the given altar. */
    public static double ritualCenterZ(IBlockAccess world, int x, int y, int z) {
        int[] main = mainCoords(world, x, y, z);
        int meta = world.func_72805_g(main[0], main[1], main[2]);
        ForgeDirection facing = facingFromMeta(meta);
        int[] partCoords = BlessingAltarMultiblock.partCoords(facing, main[0], main[1], main[2], BlessingAltarPart.BOTTOM_RIGHT);
        return (main[2] + partCoords[2] + 1.0D) * 0.5D;
    }

    public static int[] mainCoords(IBlockAccess world, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        // Uses the queried block's own metadata, so it gives a useful answer only when that
        // position holds an altar part.
        return BlessingAltarMultiblock.mainCoords(partFromMeta(meta), facingFromMeta(meta), x, y, z);
    }

    public static boolean canPlaceAt(World world, int mainX, int mainY, int mainZ, ForgeDirection facing) {
        // Each part position, the main one included, must hold a replaceable block, or placement
        // is refused.
        for (BlessingAltarPart part : BlessingAltarPart.values()) {
            int[] coordinates = BlessingAltarMultiblock.partCoords(facing, mainX, mainY, mainZ, part);
            if (!world.func_147439_a(coordinates[0], coordinates[1], coordinates[2])
                    .isReplaceable(world, coordinates[0], coordinates[1], coordinates[2])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void func_149651_a(IIconRegister register) {
        iconBottomLeft = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_bottom_left");
        iconBottomRight = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_bottom_right");
        iconTopLeft = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_top_left");
        iconTopRight = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_top_right");
        iconPlate = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_plate");
        iconFruit = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_fruit");
        iconBanner = register.func_94245_a("unorthodoxblessinginvocation:blessing_altar_banner");
    }

    public IIcon getPlateIcon() { return iconPlate; }

    public IIcon getFruitIcon() { return iconFruit; }

    public IIcon getBannerIcon() { return iconBanner; }

    @Override
    public int func_149645_b() {
        return renderId;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    /**
     * The altar drops nothing through the normal paths (this count, quantityDropped and getDrops);
     * harvesting below only records the stat and adds exhaustion, so only the offerings spilled on
     * break come out.
     */
    @Override
    public int func_149745_a(Random random) {
        return 0;
    }

    @Override
    public int quantityDropped(int meta, int fortune, Random random) {
        return 0;
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        return new ArrayList<ItemStack>();
    }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        player.func_71064_a(StatList.field_75934_C[Block.func_149682_b(this)], 1);
        player.func_71020_j(0.025F);
    }

    /**
     * Unmatched parts, BOTTOM_LEFT included, fall back to the bottom-left icon.
     */
    private IIcon iconForPart(BlessingAltarPart part) {
        switch (part) {
            case BOTTOM_RIGHT: return iconBottomRight;
            case TOP_LEFT: return iconTopLeft;
            case TOP_RIGHT: return iconTopRight;
            default: return iconBottomLeft;
        }
    }

    @Override
    public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
        return iconForPart(partFromMeta(world.func_72805_g(x, y, z)));
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return iconForPart(partFromMeta(meta));
    }

    @Override
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
        // Top parts get a low 0.38-high box; all others are 0.94 high.
        BlessingAltarPart part = partFromMeta(world.func_72805_g(x, y, z));
        switch (part) {
            case TOP_LEFT:
            case TOP_RIGHT:
                func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.38F, 1.0F);
                break;
            default:
                func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.94F, 1.0F);
                break;
        }
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Only the main part gets a tile entity, which is why every lookup goes through
        // mainCoords.
        return partFromMeta(meta).isMain() ? new TileEntityBlessingAltar() : null;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        int[] main = mainCoords(world, x, y, z);
        TileEntity tileEntity = world.func_147438_o(main[0], main[1], main[2]);
        // Returns false, leaving the click unhandled, when the main block has no altar tile
        // entity, e.g. a broken structure.
        if (!(tileEntity instanceof TileEntityBlessingAltar)) return false;

        TileEntityBlessingAltar altar = (TileEntityBlessingAltar) tileEntity;
        // The client just reports the click as handled; the ritual and GUI opening run on the
        // server only.
        if (!world.field_72995_K) {
            if (player.func_70093_af()) {
                BlessingInvocationLogic.tryPerformBlessing(player, altar);
            } else {
                // GUI id 0 is opened at the main block's coordinates so the handler finds the tile
                // entity there.
                player.openGui(UnorthodoxBlessingInvocationMod.instance, 0, world, main[0], main[1], main[2]);
            }
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        int[] main = mainCoords(world, x, y, z);
        // Facing comes from the broken part's own metadata and is assumed to match the main
        // block's.
        ForgeDirection facing = facingFromMeta(meta);
        String key = main[0] + "," + main[1] + "," + main[2];

        // A nested call, raised when this method clears a sibling part, only does the default
        // removal and does not recurse into the teardown.
        if (!BREAKING.add(key)) { // Already breaking this altar, just complete standard removal
             super.func_149749_a(world, x, y, z, block, meta);
             return;
        }

        try {
            // Drop contents from the main tile entity
            if (!world.field_72995_K && DROPPED.add(key)) {
                TileEntity tileEntity = world.func_147438_o(main[0], main[1], main[2]);
                if (tileEntity instanceof TileEntityBlessingAltar) {
                    TileEntityBlessingAltar altar = (TileEntityBlessingAltar) tileEntity;
                    for (int i = 0; i < altar.func_70302_i_(); i++) {
                        // Taking each stack out empties the slot so it cannot be dropped again.
                        ItemStack stack = altar.func_70304_b(i);
                        if (stack != null) {
                            // Each offset falls in 0.1-0.9, keeping spawned items inside the main
                            // block's space.
                            float offsetX = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
                            float offsetY = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
                            float offsetZ = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
                            EntityItem entityItem = new EntityItem(world, main[0] + offsetX, main[1] + offsetY, main[2] + offsetZ, stack);
                            world.func_72838_d(entityItem);
                        }
                    }
                }
            }

            // Break all other parts
            for (BlessingAltarPart part : BlessingAltarPart.values()) {
                int[] coordinates = BlessingAltarMultiblock.partCoords(facing, main[0], main[1], main[2], part);
                // Skips the position being broken and any position no longer holding this block.
                if ((coordinates[0] != x || coordinates[1] != y || coordinates[2] != z) 
                        && world.func_147439_a(coordinates[0], coordinates[1], coordinates[2]) == this) {
                    world.func_147468_f(coordinates[0], coordinates[1], coordinates[2]);
                }
            }

            super.func_149749_a(world, x, y, z, block, meta);
        } finally {
            // Clearing both keys lets a later altar at the same main coordinates be broken
            // normally, even if the teardown threw.
            BREAKING.remove(key);
            DROPPED.remove(key);
        }
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        int[] main = mainCoords(world, x, y, z);
        String key = main[0] + "," + main[1] + "," + main[2];
        // Neighbour updates fired while parts are being removed are ignored, so the checks don't
        // race the teardown.
        if (BREAKING.contains(key)) return;

        if (!BlessingAltarMultiblock.isStructureIntact(world, main[0], main[1], main[2], facingFromMeta(world.func_72805_g(x, y, z)))) {
            // Destroying this part with drops off runs the break logic above, which removes the
            // rest of the altar.
            world.func_147480_a(x, y, z, false);
        }
    }

    public static void register() {
        GameRegistry.registerBlock(UnorthodoxBlessingInvocationMod.blessingAltar, ItemBlessingAltar.class, "blessing_altar");
        GameRegistry.registerTileEntity(TileEntityBlessingAltar.class, "unorthodoxblessinginvocation:blessing_altar");
    }
}
