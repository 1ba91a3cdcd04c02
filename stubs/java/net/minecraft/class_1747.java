// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

    /** Places the block where the context says, using up one item; fails where the spot is taken. */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        context.method_8045().method_8652(context.method_8037(), block.method_9564(), 11);
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
