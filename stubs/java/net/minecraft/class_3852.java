// Stand-in for Minecraft's VillagerProfession: a villager's job, registered in the profession registry.
package net.minecraft;

public record class_3852(String standin$id) {
    public static final class_5321<class_3852> standin$NONE = register("none");
    public static final class_5321<class_3852> field_17060 = register("librarian");

    private static class_5321<class_3852> register(String id) {
        class_5321<class_3852> key = class_5321.method_29179(class_7924.field_41234, class_2960.method_60656(id));
        class_2378.method_39197(class_7923.standin$VILLAGER_PROFESSION, key, new class_3852(id));
        return key;
    }
}
