// Stand-in for Minecraft's ReadView: typed reads with fallbacks from a compound (the load side of entity data).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

public class class_11368 {
    private final class_2487 source;

    public class_11368(class_2487 source) {
        this.source = source;
    }

    // getFloat
    public float method_71423(String key, float fallback) {
        return source.method_10580(key) instanceof class_2514 n ? n.standin$number().floatValue() : fallback;
    }

    // getLong
    public long method_71425(String key, long fallback) {
        return source.method_10580(key) instanceof class_2514 n ? n.standin$number().longValue() : fallback;
    }

    // read: decodes with NbtOps; empty when absent or undecodable
    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        class_2520 element = source.method_10580(key);
        return element == null ? Optional.empty() : codec.parse(class_2509.field_11560, element).result();
    }

    // getString
    public String method_71428(String key, String fallback) {
        return source.method_10580(key) instanceof class_2519 s ? s.standin$value() : fallback;
    }

    // getBoolean
    public boolean method_71433(String key, boolean fallback) {
        return source.method_10580(key) instanceof class_2514 n ? n.standin$number().byteValue() != 0 : fallback;
    }

    // the nested view under key, when there is one
    public Optional<class_11368> standin$child(String key) {
        return source.method_10580(key) instanceof class_2487 c ? Optional.of(new class_11368(c)) : Optional.empty();
    }
}
