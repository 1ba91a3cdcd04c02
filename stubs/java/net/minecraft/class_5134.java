// Stand-in for Minecraft's EntityAttributes: the attributes living entities carry here.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 =
            class_6880.method_40223(new class_1320("attribute.name.movement_speed", 0.7, 0, 1024));
    public static final class_6880<class_1320> field_23721 =
            class_6880.method_40223(new class_1320("attribute.name.attack_damage", 2, 0, 2048));

    private class_5134() {}
}
