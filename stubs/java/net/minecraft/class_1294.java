// Stand-in for Minecraft's StatusEffects: registered effect entries.
package net.minecraft;

public final class class_1294 {
    /**
     * Only these four of the game's effects exist here.
     */
    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5917 = register("haste");
    public static final class_6880<class_1291> field_5925 = register("night_vision");
    public static final class_6880<class_1291> field_38092 = register("darkness");

    private class_1294() {}

    private static class_6880<class_1291> register(String id) {
        return class_7923.field_41174.standin$add(class_2960.method_60656(id), new class_1291());
    }
}
