// Stand-in for Minecraft's Registry: an id-ordered lookup table of values, each held by a Reference.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Minecraft's Registry is an interface with several implementations, while this stub is a single
 * concrete class.
 */
public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    /** defaultId: the entry unknown ids fall back to (as for items and entity types), or null. */
    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.standin$add(id, value);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    /**
     * This stub never freezes, so values can be added at any time, while Minecraft's registries
     * refuse any registration once they are frozen at startup.
     */
    public class_6880.class_6883<T> standin$add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    public Stream<T> method_10220() { return byId.values().stream().map(class_6880.class_6883::comp_349); }

    public T method_63535(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        if (ref == null && defaultId != null) ref = byId.get(defaultId);
        return ref == null ? null : ref.comp_349();
    }

    public T method_29107(class_5321<T> key) {
        class_6880.class_6883<T> ref = byId.get(key.method_29177());
        return ref == null ? null : ref.comp_349();
    }

    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref.method_40237().method_29177() : defaultId;
    }

    /** The registered entry of a value; an unregistered value gets a bare entry. */
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }

    public class_6880.class_6883<T> method_46747(class_5321<T> key) {
        class_6880.class_6883<T> ref = byId.get(key.method_29177());
        if (ref == null) throw new IllegalStateException("Missing element " + key);
        return ref;
    }

    @Override
    public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
