// Stand-in for Vec2f: a 2D float vector.
package net.minecraft;

public class class_241 {
    public static final class_241 field_1340 = new class_241(0f, 0f);
    public final float standin$x;
    public final float standin$y;

    public class_241(float x, float y) {
        this.standin$x = x;
        this.standin$y = y;
    }

    public class_241 method_35581() {
        float length = (float) Math.sqrt(standin$x * standin$x + standin$y * standin$y);
        return length < 1.0E-4f ? field_1340 : new class_241(standin$x / length, standin$y / length);
    }

    @Override
    public String toString() {
        return "(" + standin$x + ", " + standin$y + ")";
    }
}
