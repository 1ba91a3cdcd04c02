// Stand-in for Minecraft's EndermanEntity: takes as target a player who stares at it, and speeds up while angry.
package net.minecraft;

public class class_1560 extends class_1588 {
    private static final class_2960 ATTACKING_SPEED = class_2960.method_60656("attacking");

    public class_1560(class_1299<? extends class_1560> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23721).standin$setBase(7);
        method_5996(class_5134.field_23719).standin$setBase(0.3);
    }

    /** Targets the nearest player within 64 blocks who stares at it; keeps a target until it is gone. */
    @Override
    protected class_1352 standin$targetGoal() {
        return new class_1352() {
            public boolean standin$canStart() {
                class_1309 t = method_5968();
                if (t != null && (!t.method_5805() || t.method_7325())) method_5980(null);
                if (method_5968() == null) {
                    class_1657 starer = standin$nearestPlayer(64, p -> method_7026(p));
                    if (starer != null) method_5980(starer);
                }
                return false;
            }
        };
    }

    /** True when the player's look direction points at this enderman's eyes, tighter the farther it is. */
    boolean method_7026(class_1657 player) {
        class_243 look = player.standin$look();
        class_243 to = method_33571().method_1020(player.method_33571());
        double d = to.method_1033();
        if (d > 64 || d < 1.0E-4) return false;
        class_243 n = to.method_1029();
        double dot = look.field_1352 * n.field_1352 + look.field_1351 * n.field_1351 + look.field_1350 * n.field_1350;
        return dot > 1.0 - 0.025 / d;
    }

    @Override
    public void method_5980(class_1309 target) {
        super.method_5980(target);
        class_1324 speed = method_5996(class_5134.field_23719);
        if (target == null) speed.method_6200(ATTACKING_SPEED);
        else if (!speed.method_6196(ATTACKING_SPEED))
            speed.method_26835(new class_1322(ATTACKING_SPEED, 0.15, class_1322.class_1323.standin$ADD_VALUE));
    }
}
