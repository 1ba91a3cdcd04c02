// Stand-in for Minecraft's ConsumableComponent: how long eating takes and its sound; finishing it feeds the food and uses one item.
package net.minecraft;

import java.util.Objects;

public class class_10124 {
    private final float consumeSeconds;
    private final class_6880<class_3414> sound;

    public class_10124(float consumeSeconds, class_6880<class_3414> sound) {
        this.consumeSeconds = consumeSeconds;
        this.sound = sound;
    }

    public class_6880<class_3414> standin$sound() { return sound; }

    /** The end of eating or drinking: the stack's food takes effect, then one item is used up. */
    public class_1799 standin$finish(class_1937 world, class_1309 user, class_1799 stack) {
        class_4174 food = stack.method_58694(class_9334.field_50075);
        if (food != null) food.method_62831(world, user, stack, this);
        stack.method_7934(1);
        return stack;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_10124 c && c.consumeSeconds == consumeSeconds && c.sound.equals(sound);
    }

    @Override
    public int hashCode() { return Objects.hash(consumeSeconds, sound); }

    @Override
    public String toString() {
        return "Consumable{" + consumeSeconds + "s, " + sound + "}";
    }
}
