// Stand-in for Minecraft's CropBlock: a crop growing through ages 0..7, mature at the last.
package net.minecraft;

public class class_2302 extends class_2248 {
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

    public class_2302() { super(false, field_10835); }
    public class_2680 method_9828(int age) { return method_9564().method_11657(field_10835, age); }
    public boolean method_9825(class_2680 state) { return state.method_11654(field_10835) >= 7; }
}
