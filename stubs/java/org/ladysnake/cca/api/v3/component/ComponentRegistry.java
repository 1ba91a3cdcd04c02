// Stand-in for CCA's ComponentRegistry: one key per component id.
package org.ladysnake.cca.api.v3.component;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class ComponentRegistry {
    private ComponentRegistry() {}

    private static final Map<class_2960, ComponentKey<?>> KEYS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        // Unlike CCA, this stub accepts ids never declared in the mod's metadata.
        ComponentKey<?> key = KEYS.computeIfAbsent(id, i -> new ComponentKey<>(i, componentClass));
        if (key.componentClass != componentClass) {
            throw new IllegalStateException("Component " + id + " is already registered with " + key.componentClass);
        }
        return (ComponentKey<C>) key;
    }
}
