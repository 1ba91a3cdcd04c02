// Stand-in for Minecraft's PacketByteBuf: the reads and writes the mod uses, on a wrapped netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf standin$buf;

    public class_2540(ByteBuf buf) {
        this.standin$buf = buf;
    }

    public class_2540 method_52941(float value) {
        standin$buf.writeFloat(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        standin$buf.writeBoolean(value);
        return this;
    }

    public class_2540 method_52974(long value) {
        standin$buf.writeLong(value);
        return this;
    }

    // VarInt: 7 bits a byte, low bits first, high bit set while more follow.
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            standin$buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        standin$buf.writeByte(value);
        return this;
    }

    // String: VarInt byte length, then UTF-8.
    public class_2540 method_10814(String value) {
        // This stub has no length cap, while Minecraft's writeString rejects a string longer than
        // 32767 characters by default.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        standin$buf.writeBytes(bytes);
        return this;
    }

    public float readFloat() {
        return standin$buf.readFloat();
    }

    public boolean readBoolean() {
        return standin$buf.readBoolean();
    }

    public long readLong() {
        return standin$buf.readLong();
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = standin$buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public String method_19772() {
        int length = method_10816();
        // A bad length throws IllegalStateException here, while Minecraft throws a
        // DecoderException and also enforces the default 32767-character cap.
        if (length < 0 || length > standin$buf.readableBytes()) throw new IllegalStateException("Bad string length " + length);
        return standin$buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }
}
