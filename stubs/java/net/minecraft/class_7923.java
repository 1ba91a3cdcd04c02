// Stand-in for Minecraft's Registries: the game's registries, plus the dynamic ones worlds read (structures, villager data).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<class_5321<?>, class_2378<?>> ALL = new HashMap<>();
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197, "air");
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254, "air");
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266, "pig");
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225, null);
    public static final class_2378<class_1291> field_41174 = create(class_7924.field_41208, null);

    /** Dynamic in the game; here filled by the units that own the value classes. */
    public static final class_2378<class_3195> standin$STRUCTURE = create(class_7924.field_41246, null);
    public static final class_2378<class_3852> standin$VILLAGER_PROFESSION = create(class_7924.field_41234, null);
    public static final class_2378<class_3854> standin$VILLAGER_TYPE = create(class_7924.field_41235, null);

    private class_7923() {}

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key, String defaultId) {
        class_2378<T> registry = new class_2378<>(key, defaultId == null ? null : class_2960.method_60656(defaultId));
        ALL.put(key, registry);
        return registry;
    }

    /** The registry with this key (what DynamicRegistryManager.get answers), or an error. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> standin$get(class_5321<? extends class_2378<? extends T>> key) {
        class_2378<?> registry = ALL.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<T>) registry;
    }

    /** Loads the vanilla content this unit owns, blocks before items. */
    public static void standin$bootstrap() {
        Object[] touch = {class_2246.field_10124, class_1802.field_8162, class_3417.field_14622, class_1294.field_5904,
                class_3489.field_42611, class_3486.field_15518};
    }
}
