// Stand-in for Minecraft's AbstractRedstoneGateBlock: repeaters and comparators; a scheduled tick flips the output.
package net.minecraft;

public abstract class class_2312 extends class_2248 {
    public static final class_2746 field_10911 = class_2746.method_11825("powered");

    protected class_2312() { super(false, field_10911); }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        world.method_8652(pos, state.method_11657(field_10911, !state.method_11654(field_10911)), 2);
    }
}
