// Stand-in for Minecraft's WriteView: typed writes into a compound (the save side of entity data).
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_11372 {
    private final class_2487 target;

    public class_11372(class_2487 target) {
        this.target = target;
    }

    // putFloat
    public void method_71464(String key, float value) {
        target.method_10566(key, new class_2494(value));
    }

    // putLong
    public void method_71466(String key, long value) {
        target.method_10566(key, new class_2503(value));
    }

    // put: encodes with NbtOps; a value that fails to encode is left out, as the game does
    public <T> void method_71468(String key, Codec<T> codec, T value) {
        codec.encodeStart(class_2509.field_11560, value).result().ifPresent(e -> target.method_10566(key, e));
    }

    // putString
    public void method_71469(String key, String value) {
        target.method_10566(key, new class_2519(value));
    }

    // putBoolean
    public void method_71472(String key, boolean value) {
        target.method_10566(key, new class_2481((byte) (value ? 1 : 0)));
    }

    // a nested view under key, as a component's own compound
    public class_11372 standin$child(String key) {
        class_2487 child = new class_2487();
        target.method_10566(key, child);
        return new class_11372(child);
    }
}
