// Stand-in for Minecraft's NbtIo: writes an NBT tree to a file and reads it back, in a plain binary form of its own
// (a tag byte, then the value; compounds and lists give their size first).
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Host;

public final class class_2507 {
    private class_2507() {}

    /** Writes the file; a failure is reported and leaves the data unsaved, as the game logs and goes on. */
    public static void standin$write(class_2487 compound, Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) {
                write(out, compound);
            }
        } catch (IOException e) {
            Host.out.accept("Не удалось сохранить " + file + ": " + e);
        }
    }

    /** The compound in the file, or null when there is none (no file, or an empty one). */
    public static class_2487 standin$read(Path file) {
        try {
            if (!Files.exists(file) || Files.size(file) == 0) return null;
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
                return (class_2487) read(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void write(DataOutputStream out, class_2520 element) throws IOException {
        if (element instanceof class_2487 compound) {
            out.writeByte(10);
            out.writeInt(compound.method_10541().size());
            for (String key : compound.method_10541()) {
                out.writeUTF(key);
                write(out, compound.method_10580(key));
            }
        } else if (element instanceof class_2499 list) {
            out.writeByte(9);
            out.writeInt(list.size());
            for (class_2520 e : list) write(out, e);
        } else if (element instanceof class_2519 string) {
            out.writeByte(8);
            out.writeUTF(string.standin$value());
        } else if (element instanceof class_2494 f) {
            out.writeByte(5);
            out.writeFloat(f.standin$number().floatValue());
        } else if (element instanceof class_2503 l) {
            out.writeByte(4);
            out.writeLong(l.standin$number().longValue());
        } else if (element instanceof class_2497 i) {
            out.writeByte(3);
            out.writeInt(i.standin$number().intValue());
        } else if (element instanceof class_2481 b) {
            out.writeByte(1);
            out.writeByte(b.standin$number().byteValue());
        } else {
            throw new IOException("No tag for " + element);
        }
    }

    private static class_2520 read(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 10 -> {
                class_2487 compound = new class_2487();
                for (int n = in.readInt(); n > 0; n--) compound.method_10566(in.readUTF(), read(in));
                return compound;
            }
            case 9 -> {
                class_2499 list = new class_2499();
                for (int n = in.readInt(); n > 0; n--) list.add(read(in));
                return list;
            }
            case 8 -> { return new class_2519(in.readUTF()); }
            case 5 -> { return new class_2494(in.readFloat()); }
            case 4 -> { return new class_2503(in.readLong()); }
            case 3 -> { return new class_2497(in.readInt()); }
            case 1 -> { return new class_2481(in.readByte()); }
            default -> throw new IOException("Unknown tag " + tag);
        }
    }
}
