// Stand-in for Minecraft's ComparatorBlock: its scheduled tick runs update, which flips the output.
package net.minecraft;

public class class_2286 extends class_2312 {
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        method_9775(world, pos, state);
    }

    public void method_9775(class_1937 world, class_2338 pos, class_2680 state) {
        world.method_8652(pos, state.method_11657(field_10911, !state.method_11654(field_10911)), 2);
    }
}
