// Stand-in for Minecraft's DynamicRegistryManager: answers each registry by its key from the shared tables.
package net.minecraft;

public final class class_5455 implements class_7225.class_7874 {
    public static final class_5455 INSTANCE = new class_5455();

    private class_5455() {}

    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return class_7923.standin$get(key);
    }
}
