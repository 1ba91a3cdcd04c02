// Stand-in for Minecraft's CakeBlock: eaten one of seven slices per use; the last slice removes it.
package net.minecraft;

public class class_2272 extends class_2248 {
    public static final class_2758 field_10739 = class_2758.method_11867("bites", 0, 6);

    public class_2272() { super(false, field_10739); }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return method_9719(world, pos, state, player);
    }

    /** The stand-in has no hunger, so a player can always eat. */
    public static class_1269 method_9719(class_1936 world, class_2338 pos, class_2680 state, class_1657 player) {
        int bites = state.method_11654(field_10739);
        if (bites < 6) world.method_8652(pos, state.method_11657(field_10739, bites + 1), 3);
        else world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        return class_1269.field_5812;
    }
}
