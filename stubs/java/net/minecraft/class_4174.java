// Stand-in for Minecraft's FoodComponent: nutrition, saturation and whether it can always be eaten.
package net.minecraft;

import java.util.Objects;

public class class_4174 {
    private final int nutrition;
    private final float saturation;
    private final boolean canAlwaysEat;

    public class_4174(int nutrition, float saturation, boolean canAlwaysEat) {
        this.nutrition = nutrition;
        this.saturation = saturation;
        this.canAlwaysEat = canAlwaysEat;
    }

    /** Runs as a consumable finishes: plays the eating sound at the eater (the stand-in keeps no hunger). */
    public void method_62831(class_1937 world, class_1309 user, class_1799 stack, class_10124 consumable) {
        class_5819 random = user.method_59922();
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                consumable.standin$sound().comp_349(), class_3419.field_15254, 1.0f,
                1.0f + (random.method_43057() - random.method_43057()) * 0.4f);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_4174 f && f.nutrition == nutrition && f.saturation == saturation && f.canAlwaysEat == canAlwaysEat;
    }

    @Override
    public int hashCode() { return Objects.hash(nutrition, saturation, canAlwaysEat); }

    @Override
    public String toString() {
        // Unlike the game's FoodComponent record, whose toString names each field, this prints a
        // short Food{nutrition, saturation} form and adds ", always" only when the food can always
        // be eaten.
        return "Food{" + nutrition + ", " + saturation + (canAlwaysEat ? ", always" : "") + "}";
    }

    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19240() {
            this.canAlwaysEat = true;
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(nutrition, nutrition * saturationModifier * 2.0f, canAlwaysEat);
        }
    }
}
