// Stand-in for Minecraft's Item: a kind of item with its registry key, max count and default components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    private final class_5321<class_1792> key;
    private final int maxCount;
    private final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        if (settings.key == null) throw new NullPointerException("Item id not set");
        this.key = settings.key;
        this.maxCount = settings.maxCount;
        this.components = Map.copyOf(settings.components);
    }

    @Override
    public class_1792 method_8389() { return this; }
    public int standin$maxCount() { return maxCount; }

    /** The components every new stack of this item starts with. */
    public Map<class_9331<?>, Object> standin$components() { return components; }
    public class_1799 method_7854() { return new class_1799(this); }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(key.method_29177().method_12832());
    }

    /** Using the item in the air: consumables start being consumed, others pass. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return user.method_5998(hand).method_57826(class_9334.standin$CONSUMABLE) ? class_1269.field_21466 : class_1269.field_5811;
    }

    /** Using the item on a block. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** The end of using the item: a consumable is eaten; returns what is left in the hand. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_10124 consumable = stack.method_58694(class_9334.standin$CONSUMABLE);
        return consumable != null ? consumable.standin$finish(world, user, stack) : stack;
    }

    @Override
    public String toString() { return key.method_29177().toString(); }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            return this;
        }

        /** Food, eaten like vanilla food (1.6 s, the eating sound). */
        public class_1793 method_19265(class_4174 food) {
            components.put(class_9334.field_50075, food);
            components.put(class_9334.standin$CONSUMABLE, new class_10124(1.6f, class_3417.standin$GENERIC_EAT));
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}
