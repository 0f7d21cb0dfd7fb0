// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // The game packs a position into one 8-byte long; this stub writes three 4-byte ints, 12
        // bytes in all.
        bytes.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = new BlockPos(bytes.getInt(readerIndex), bytes.getInt(readerIndex + 4), bytes.getInt(readerIndex + 8));
        readerIndex += 12;
        return pos;
    }
}
