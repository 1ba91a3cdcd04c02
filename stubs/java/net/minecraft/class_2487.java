// Stand-in for Minecraft's NbtCompound: named NBT elements, in insertion order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    // put: returns the element it replaced, or null
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    // get: null when absent
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    // getKeys
    public Set<String> method_10541() {
        return entries.keySet();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
