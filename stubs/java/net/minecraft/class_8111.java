// Stand-in for Minecraft's DamageTypes: keys of the damage types damage here is dealt with.
package net.minecraft;

public final class class_8111 {
    /**
     * The damage-type registry key is kept here; in the game it belongs to RegistryKeys.
     */
    public static final class_5321<class_2378<class_8110>> standin$REGISTRY =
            class_5321.method_29180(class_2960.method_60656("damage_type"));
    public static final class_5321<class_8110> field_42338 = of("lava");
    public static final class_5321<class_8110> field_42342 = of("drown");
    public static final class_5321<class_8110> field_42343 = of("starve");
    public static final class_5321<class_8110> field_42345 = of("fall");
    public static final class_5321<class_8110> standin$IN_FIRE = of("in_fire");
    public static final class_5321<class_8110> standin$ON_FIRE = of("on_fire");
    public static final class_5321<class_8110> standin$MOB_ATTACK = of("mob_attack");
    public static final class_5321<class_8110> standin$PLAYER_ATTACK = of("player_attack");
    public static final class_5321<class_8110> standin$ARROW = of("arrow");
    public static final class_5321<class_8110> standin$GENERIC = of("generic");

    private class_8111() {}

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(standin$REGISTRY, class_2960.method_60656(id));
    }
}
