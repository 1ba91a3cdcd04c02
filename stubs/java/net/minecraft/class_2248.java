// Stand-in for Minecraft's Block: a kind of block with its properties, its interned states and the behaviours the world runs.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 {
    private final boolean solid;
    private final class_3611 fluid;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;

    /** solid: a full opaque cube; properties start at their first value. */
    public class_2248(boolean solid, class_2769<?>... properties) { this(solid, class_3612.field_15906, properties); }

    public class_2248(boolean solid, class_3611 fluid, class_2769<?>... properties) {
        this.solid = solid;
        this.fluid = fluid;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) values.put(p, p.method_11898().get(0));
        this.defaultState = standin$state(values);
    }

    public final class_2680 method_9564() { return defaultState; }

    /** The one state of this block with these property values. */
    public class_2680 standin$state(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new class_2680(this, values));
    }

    public boolean standin$solid() { return solid; }
    public class_3611 standin$fluid() { return fluid; }

    /** A tick the world scheduled for this block. */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** A block event (piston push, note...) the world delivers; true when handled. */
    public boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) { return false; }

    /** A player using this block with an empty-handed interaction. */
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
