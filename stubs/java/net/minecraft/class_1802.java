// Stand-in for Minecraft's Items: the vanilla items the mod names (plus the block items and weapons it needs), registered under their ids.
package net.minecraft;

import java.util.function.Function;

public final class class_1802 {
    public static final class_1792 field_8162 = item("air", new class_1792.class_1793());
    public static final class_1792 field_8118 = block(class_2246.field_10161);
    public static final class_1792 field_8113 = block(class_2246.field_9975);
    public static final class_1792 field_8191 = block(class_2246.field_10148);
    public static final class_1792 field_8842 = block(class_2246.field_10334);
    public static final class_1792 field_8651 = block(class_2246.field_10218);
    public static final class_1792 field_8404 = block(class_2246.field_10075);
    public static final class_1792 field_37507 = block(class_2246.field_37577);
    public static final class_1792 field_42687 = block(class_2246.field_42751);
    public static final class_1792 field_8810 = block(class_2246.field_10336);
    public static final class_1792 field_8465 = block(class_2246.field_9980);
    public static final class_1792 field_8857 = block(class_2246.field_10377);
    public static final class_1792 field_8619 = block(class_2246.field_10450);
    public static final class_1792 field_8249 = block(class_2246.field_10560);
    public static final class_1792 field_8600 = item("stick", new class_1792.class_1793());
    public static final class_1792 field_8360 = item("written_book", new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8674 = item("writable_book", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8598 = item("enchanted_book", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8705 = item("water_bucket", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8255 = item("shield", new class_1792.class_1793().method_7889(1));
    /**
     * Swords and axes here are plain items limited to one per stack, with none of the durability,
     * attack or tool behaviour Minecraft gives them.
     */
    public static final class_1792 field_8091 = item("wooden_sword", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8528 = item("stone_sword", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8371 = item("iron_sword", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8802 = item("diamond_sword", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8406 = item("wooden_axe", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8062 = item("stone_axe", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8475 = item("iron_axe", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8556 = item("diamond_axe", new class_1792.class_1793().method_7889(1));
    // food: id, nutrition, saturation modifier
    public static final class_1792 field_8726 = food("chicken", 2, 0.3f);
    public static final class_1792 field_8504 = food("rabbit", 3, 0.3f);
    public static final class_1792 field_8748 = food("mutton", 2, 0.3f);
    public static final class_1792 field_8046 = food("beef", 3, 0.3f);
    public static final class_1792 field_8389 = food("porkchop", 3, 0.3f);
    public static final class_1792 field_8567 = food("potato", 1, 0.3f);
    public static final class_1792 field_8179 = food("carrot", 3, 0.6f);
    public static final class_1792 field_8186 = food("beetroot", 1, 0.6f);
    public static final class_1792 field_8229 = food("bread", 5, 0.6f);
    public static final class_1792 field_8512 = food("baked_potato", 5, 0.6f);
    public static final class_1792 field_8176 = food("cooked_beef", 8, 0.8f);
    public static final class_1792 field_8261 = food("cooked_porkchop", 8, 0.8f);
    public static final class_1792 field_8544 = food("cooked_chicken", 6, 0.6f);
    public static final class_1792 field_8347 = food("cooked_mutton", 6, 0.8f);
    public static final class_1792 field_8752 = food("cooked_rabbit", 5, 0.6f);
    public static final class_1792 field_8373 = food("cooked_cod", 5, 0.6f);
    public static final class_1792 field_8509 = food("cooked_salmon", 6, 0.8f);
    public static final class_1792 field_8071 = food("golden_carrot", 6, 1.2f);
    public static final class_1792 field_8741 = food("pumpkin_pie", 8, 0.3f);
    public static final class_1792 field_8423 = food("cookie", 2, 0.1f);
    public static final class_1792 field_8497 = food("melon_slice", 2, 0.3f);
    public static final class_1792 field_8279 = food("apple", 4, 0.3f);
    public static final class_1792 field_8551 = food("dried_kelp", 1, 0.3f);
    /**
     * Rotten flesh has only nutrition and saturation here, with no chance of hunger as in
     * Minecraft.
     */
    public static final class_1792 field_8511 = food("rotten_flesh", 4, 0.1f);
    public static final class_1792 field_8208 = item("mushroom_stew", stew(6, false));
    public static final class_1792 field_8308 = item("rabbit_stew", stew(10, false));
    public static final class_1792 field_8515 = item("beetroot_soup", stew(6, false));
    public static final class_1792 field_8766 = item("suspicious_stew", stew(6, true));
    /**
     * Golden apples get food values and always-edible only; unlike Minecraft, eating them here
     * grants no regeneration or absorption.
     */
    public static final class_1792 field_8463 = item("golden_apple", new class_1792.class_1793().method_7894(class_1814.field_8903)
            .method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242()));
    public static final class_1792 field_8367 = item("enchanted_golden_apple", new class_1792.class_1793().method_7894(class_1814.field_8904)
            .method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242()));

    private class_1802() {}

    /** Sets the settings' key, builds the item with the factory and registers it under the key. */
    public static class_1792 method_51348(class_5321<class_1792> key, Function<class_1792.class_1793, class_1792> factory,
                                         class_1792.class_1793 settings) {
        // Unlike Minecraft, which also records a block item in its block-to-item map, this only
        // applies the key and registers the item.
        class_1792 item = factory.apply(settings.method_63686(key));
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    private static class_5321<class_1792> key(String id) {
        return class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id));
    }

    private static class_1792 item(String id, class_1792.class_1793 settings) {
        return method_51348(key(id), class_1792::new, settings);
    }

    private static class_1792 block(class_2248 block) {
        return method_51348(key(class_7923.field_41175.method_10221(block).method_12832()),
                s -> new class_1747(block, s), new class_1792.class_1793());
    }

    private static class_1792 food(String id, int nutrition, float saturation) {
        return item(id, new class_1792.class_1793().method_19265(
                new class_4174.class_4175().method_19238(nutrition).method_19237(saturation).method_19242()));
    }

    /**
     * Stews here leave no bowl behind after eating, unlike Minecraft.
     */
    private static class_1792.class_1793 stew(int nutrition, boolean always) {
        class_4174.class_4175 food = new class_4174.class_4175().method_19238(nutrition).method_19237(0.6f);
        return new class_1792.class_1793().method_7889(1).method_19265((always ? food.method_19240() : food).method_19242());
    }
}
