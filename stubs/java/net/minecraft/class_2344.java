// Stand-in for Minecraft's FarmlandBlock: tilled soil with a moisture level 0..7.
package net.minecraft;

public class class_2344 extends class_2248 {
    public static final class_2758 field_11009 = class_2758.method_11867("moisture", 0, 7);

    public class_2344() { super(false, field_11009); }
}
