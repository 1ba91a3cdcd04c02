// Stand-in for Minecraft's RegistryKeys: the keys naming each registry.
package net.minecraft;

/**
 * Only these eleven keys exist here; the game's RegistryKeys names every registry.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_3414>> field_41225 = of("sound_event");
    public static final class_5321<class_2378<class_1291>> field_41208 = of("mob_effect");
    public static final class_5321<class_2378<class_3611>> field_41270 = of("fluid");
    public static final class_5321<class_2378<class_1761>> field_44688 = of("creative_mode_tab");
    public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
    public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
    public static final class_5321<class_2378<class_3852>> field_41234 = of("villager_profession");
    public static final class_5321<class_2378<class_3854>> field_41235 = of("villager_type");

    private class_7924() {}

    private static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.method_29180(class_2960.method_60656(id));
    }
}
