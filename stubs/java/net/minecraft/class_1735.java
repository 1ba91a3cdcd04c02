// Stand-in for Minecraft's Slot: one inventory slot shown at x/y in a screen handler, with insert and take checks.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873, field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() { return index; }
    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7674(class_1657 player) { return true; }
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public void standin$setStack(class_1799 stack) { field_7871.method_5447(index, stack); }

    /** Takes the whole stack out if the player may; empty otherwise. */
    public class_1799 standin$take(class_1657 player) {
        class_1799 stack = method_7677();
        if (stack.method_7960() || !method_7674(player)) return class_1799.field_8037;
        standin$setStack(class_1799.field_8037);
        standin$onTake(player, stack);
        return stack;
    }

    protected void standin$onTake(class_1657 player, class_1799 stack) {}
}
