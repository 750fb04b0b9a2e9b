// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the byte buffer packets are written to and read from.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // Bytes written after the first read are never read here, unlike Minecraft's buffer.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    private interface Read<T> {
        T read(DataInputStream in) throws IOException;
    }

    private interface Write {
        void write(DataOutputStream out) throws IOException;
    }

    private FriendlyByteBuf put(Write write) {
        try {
            write.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T get(Read<T> read) {
        try {
            return read.read(in());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeInt(int value) {
        return put(o -> o.writeInt(value));
    }

    public int readInt() {
        return get(DataInputStream::readInt);
    }

    public FriendlyByteBuf writeFloat(float value) {
        return put(o -> o.writeFloat(value));
    }

    public float readFloat() {
        return get(DataInputStream::readFloat);
    }

    /**
     * Writes three ints here; Minecraft packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return put(o -> {
            o.writeInt(pos.m_123341_());
            o.writeInt(pos.m_123342_());
            o.writeInt(pos.m_123343_());
        });
    }

    public BlockPos m_130135_() {
        return get(i -> new BlockPos(i.readInt(), i.readInt(), i.readInt()));
    }

    public FriendlyByteBuf m_130070_(String value) {
        // Uses Java's two-byte length prefix rather than Minecraft's varint length.
        return put(o -> o.writeUTF(value));
    }

    public String m_130277_() {
        return get(in -> in.readUTF());
    }

    /** Writes an item stack as its registry id and count. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // No presence flag or NBT is written here, unlike Minecraft.
        m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        return writeInt(stack.m_41613_());
    }

    public ItemStack m_130267_() {
        ResourceLocation id = new ResourceLocation(m_130277_());
        int count = readInt();
        Item item = ForgeRegistries.ITEMS.getValue(id);
        return item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item, count);
    }
}
