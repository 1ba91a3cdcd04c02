// Stand-in for Minecraft's BlockState: a block with property values; states are interned per block.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a block's property values; method_11657 copies them, changes one, and asks the block for
 * that state.
 */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = new LinkedHashMap<>(values);
    }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    /**
     * World and pos are ignored here; Minecraft checks the block's shape there.
     */
    public boolean method_26212(class_1936 world, class_2338 pos) { return block.standin$solid(); }

    /** Air and fluids can be placed into. */
    public boolean method_45474() { return method_26215() || !method_26227().method_15769(); }
    public class_3610 method_26227() { return block.standin$fluid().method_15785(); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.standin$state(next);
    }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
