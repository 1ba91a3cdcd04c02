// Stand-in for Minecraft's EntityAttributeInstance: one entity's base value of an attribute plus its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.base = attribute.comp_349().standin$fallback();
    }

    public void standin$setBase(double base) { this.base = base; }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.standin$id(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** Base plus added values, then multiplied by the base-scaled and total-scaled modifiers in turn. */
    public double standin$getValue() {
        double v = base;
        for (class_1322 m : modifiers.values())
            if (m.standin$operation() == class_1322.class_1323.standin$ADD_VALUE) v += m.standin$value();
        double r = v;
        for (class_1322 m : modifiers.values())
            if (m.standin$operation() == class_1322.class_1323.standin$ADD_MULTIPLIED_BASE) r += v * m.standin$value();
        for (class_1322 m : modifiers.values())
            if (m.standin$operation() == class_1322.class_1323.field_6331) r *= 1 + m.standin$value();
        return attribute.comp_349().standin$clamp(r);
    }
}
