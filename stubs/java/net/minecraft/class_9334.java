// Stand-in for Minecraft's DataComponentTypes: the stack components the mod reads and writes.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_4174> field_50075 = new class_9331<>(class_2960.method_60656("food"));
    public static final class_9331<class_9302> field_49606 = new class_9331<>(class_2960.method_60656("written_book_content"));

    /** How an item is consumed (set with food). */
    public static final class_9331<class_10124> standin$CONSUMABLE = new class_9331<>(class_2960.method_60656("consumable"));

    private class_9334() {}
}
