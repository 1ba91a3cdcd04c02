// Stand-in for Minecraft's ItemStack: an item, a count and components (starting from the item's defaults).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, Map.of());

    /** {id, count, components: {type id: value text}} where components lists those changed from the item's defaults. */
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            // Component values are written as their String.valueOf text, while Minecraft encodes
            // each one with its own codec; parse reads back only id and count, so changed
            // components are lost.
            if (stack.method_7960()) return DataResult.error(() -> "Empty ItemStack not allowed");
            Map<T, T> map = new LinkedHashMap<>();
            map.put(str(ops, "id"), str(ops, class_7923.field_41178.method_10221(stack.item).toString()));
            map.put(str(ops, "count"), Codec.INT.encodeStart(ops, stack.count).getOrThrow());
            Map<T, T> changed = new LinkedHashMap<>();
            Map<String, String> sorted = new TreeMap<>();
            stack.components.forEach((type, value) -> {
                if (!value.equals(stack.item.standin$components().get(type))) sorted.put(type.toString(), String.valueOf(value));
            });
            stack.item.standin$components().keySet().forEach(type -> {
                if (!stack.components.containsKey(type)) sorted.put("!" + type, "");
            });
            sorted.forEach((k, v) -> changed.put(str(ops, k), str(ops, v)));
            if (!changed.isEmpty()) map.put(str(ops, "components"), ops.createMap(changed));
            return DataResult.success(ops.createMap(map));
        }

        /** Gives the item and count back; changed component values cannot be rebuilt from their text. */
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(map -> {
                String id = null;
                int count = 1;
                for (Map.Entry<T, T> e : map.entrySet()) {
                    String k = Codec.STRING.parse(ops, e.getKey()).result().orElse("");
                    if (k.equals("id")) id = Codec.STRING.parse(ops, e.getValue()).result().orElse(null);
                    // A count that fails to parse falls back to 1 and is not range-checked,
                    // whereas Minecraft's codec rejects such a count.
                    if (k.equals("count")) count = Codec.INT.parse(ops, e.getValue()).result().orElse(1);
                }
                String found = id;
                class_2960 itemId = id == null ? null : class_2960.method_60654(id);
                if (itemId == null || !class_7923.field_41178.method_10250(itemId))
                    return DataResult.error(() -> "Unknown item: " + found);
                return DataResult.success(new class_1799(class_7923.field_41178.method_63535(itemId), count));
            });
        }

        private static <T> T str(DynamicOps<T> ops, String s) { return Codec.STRING.encodeStart(ops, s).getOrThrow(); }
    };

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count, item.method_8389().standin$components());
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new LinkedHashMap<>(components);
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7934(int n) { count -= n; }

    /**
     * Reads the item's own stack limit and ignores this stack's components, unlike Minecraft,
     * which reads the max stack size component.
     */
    public int method_7914() { return method_7909().standin$maxCount(); }
    public boolean method_7946() { return method_7914() > 1; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public boolean method_31573(class_6862<class_1792> tag) { return tag.standin$contains(method_7909()); }
    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) { return (T) components.get(type); }

    /** Sets a component (null removes it); returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public class_1799 method_46651(int count) {
        return method_7960() ? field_8037 : new class_1799(item, count, components);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public class_2561 method_63693() { return method_7909().method_7864(this); }

    public class_1269 method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    /**
     * Goes straight to the item, skipping Minecraft's adventure-mode placement check and its
     * item-used statistic.
     */
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return method_7909().method_7861(this, world, user);
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
