// Stand-in for Minecraft's ItemEntity: a dropped stack with a pickup delay, a thrower, health, and a despawn age.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private class_1799 stack;
    private UUID thrower;
    private int pickupDelay, age;
    private float health = 5;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, 0, 0.2, 0);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        super(class_1299.standin$ITEM, world);
        this.stack = stack;
        standin$setPos(x, y, z);
        method_18800(vx, vy, vz);
    }

    public class_1799 standin$getStack() { return stack; }
    public void method_6982(int ticks) { pickupDelay = ticks; }
    public void standin$setThrower(class_1297 thrower) { this.thrower = thrower == null ? null : thrower.method_5667(); }

    /** The thrower, looked up by UUID in this item's world; null when unknown or not there. */
    public class_1297 method_24921() {
        return thrower == null ? null : method_73183().method_66347(thrower);
    }

    /** Fire burns the item up at once; other damage wears down its 5 health. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_31481() || standin$invulnerable()) return false;
        health -= source.method_48789(class_8103.field_42246) ? health : amount;
        if (health <= 0) method_31472();
        return true;
    }

    @Override
    protected double standin$gravity() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (++age >= 6000) method_31472();
    }
}
