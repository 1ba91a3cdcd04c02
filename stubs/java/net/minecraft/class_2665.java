// Stand-in for Minecraft's PistonBlock: block event 0 extends it, 1 and 2 retract it.
package net.minecraft;

public class class_2665 extends class_2248 {
    public static final class_2746 field_12191 = class_2746.method_11825("extended");

    public class_2665() { super(false, field_12191); }

    @Override
    public boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) {
        world.method_8652(pos, state.method_11657(field_12191, type == 0), 3);
        return true;
    }
}
