// Stand-in for Minecraft's VillagerType: a villager's biome look, registered in the villager type registry.
package net.minecraft;

public record class_3854(String standin$id) {
    public static final class_5321<class_3854> field_17073 = register("plains");

    private static class_5321<class_3854> register(String id) {
        class_5321<class_3854> key = class_5321.method_29179(class_7924.field_41235, class_2960.method_60656(id));
        class_2378.method_39197(class_7923.standin$VILLAGER_TYPE, key, new class_3854(id));
        return key;
    }
}
