// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in world use, registered under their ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(false));
    public static final class_2248 field_10340 = register("stone", new class_2248(true));
    /**
     * Water and lava are plain non-solid blocks carrying a fluid, without the level property
     * Minecraft's fluid blocks have.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(false, class_3612.field_15910));
    public static final class_2248 field_10164 = register("lava", new class_2248(false, class_3612.field_15908));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(true));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(true));
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(true));
    public static final class_2248 field_10334 = register("jungle_planks", new class_2248(true));
    public static final class_2248 field_10218 = register("acacia_planks", new class_2248(true));
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(true));
    public static final class_2248 field_37577 = register("mangrove_planks", new class_2248(true));
    public static final class_2248 field_42751 = register("cherry_planks", new class_2248(true));
    public static final class_2248 field_10336 = register("torch", new class_2248(false));
    public static final class_2248 field_9980 = register("crafting_table", new class_2304());
    public static final class_2248 field_10485 = register("enchanting_table", new class_2331());
    public static final class_2248 field_10069 = register("red_bed", new class_2244());
    public static final class_2248 field_10183 = register("cake", new class_2272());
    public static final class_2248 field_10377 = register("comparator", new class_2286());
    public static final class_2248 field_10450 = register("repeater", new class_2462());
    public static final class_2248 field_10560 = register("piston", new class_2665());
    public static final class_2248 field_10293 = register("wheat", new class_2302());
    public static final class_2248 field_10362 = register("farmland", new class_2344());
    /**
     * The oak sign is a plain non-solid block here, without Minecraft's sign block entity or text.
     */
    public static final class_2248 field_10121 = register("oak_sign", new class_2248(false));

    private class_2246() {}

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}
