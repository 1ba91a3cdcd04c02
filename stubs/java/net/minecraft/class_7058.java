// Stand-in for Minecraft's StructureKeys: the structures the mod looks for, registered when this class loads.
package net.minecraft;

public final class class_7058 {
    private class_7058() {}

    public static final class_5321<class_3195> field_37178 = register("stronghold");
    public static final class_5321<class_3195> field_37182 = register("fortress");
    public static final class_5321<class_3195> field_37186 = register("bastion_remnant");

    private static class_5321<class_3195> register(String id) {
        class_5321<class_3195> key = class_5321.method_29179(class_7924.field_41246, class_2960.method_60656(id));
        class_2378.method_39197(class_7923.standin$STRUCTURE, key, new class_3195(key.method_29177()));
        return key;
    }
}
