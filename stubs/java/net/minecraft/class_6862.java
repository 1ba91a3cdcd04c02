// Stand-in for Minecraft's TagKey: a named tag of one registry, holding its members.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_6862<T> {
    private static final Map<List<Object>, class_6862<?>> INTERNED = new ConcurrentHashMap<>();
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;
    /**
     * Members live on the key here; a Minecraft TagKey holds only a registry and an id.
     */
    private final Set<Object> members = Collections.newSetFromMap(new IdentityHashMap<>());

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return (class_6862<T>) INTERNED.computeIfAbsent(List.of(registry, id), k -> new class_6862<>(registry, id));
    }

    public class_2960 standin$id() { return id; }

    public class_6862<T> standin$add(Object... values) {
        Collections.addAll(members, values);
        return this;
    }

    public boolean standin$contains(Object value) { return members.contains(value); }

    @Override
    public String toString() { return "TagKey[" + registry.method_29177() + " / " + id + "]"; }
}
