// Stand-in for Minecraft's DamageTypeTags: the fire tag and the damage types in it.
package net.minecraft;

public final class class_8103 {
    public static final class_6862<class_8110> field_42246 = class_6862.method_40092(class_8111.standin$REGISTRY,
            class_2960.method_60656("is_fire")).standin$add(class_8111.standin$IN_FIRE, class_8111.standin$ON_FIRE, class_8111.field_42338);

    private class_8103() {}
}
