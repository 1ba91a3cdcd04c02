// Stand-in for Minecraft's HostileEntity: targets the nearest player in range and fights it in melee.
package net.minecraft;

public class class_1588 extends class_1308 {
    private int attackCooldown;

    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Every hostile mob gets this nearest-player target goal and a melee goal with a fixed
        // 20-tick cooldown. Minecraft's HostileEntity adds no goals itself: each mob class
        // registers its own.
        field_6185.method_6277(2, standin$targetGoal());
        field_6201.method_6277(2, new class_1352() {
            public boolean standin$canStart() {
                class_1309 t = method_5968();
                return t != null && t.method_5805() && t.method_73183() == method_73183();
            }

            public void standin$tick() {
                class_1309 t = method_5968();
                method_5988().method_6226(t, 30f, 30f);
                if (attackCooldown > 0) attackCooldown--;
                double reach = standin$width() * 2;
                boolean inReach = method_5858(t) <= reach * reach + t.standin$type().standin$width();
                if (inReach) method_5942().method_6340();
                else method_5942().method_6335(t, 1.0);
                if (attackCooldown <= 0 && inReach && method_73183() instanceof class_3218 sw) {
                    attackCooldown = 20;
                    method_6121(sw, t);
                }
            }
        });
    }

    private float standin$width() { return standin$type().standin$width(); }

    /** Picks the nearest living player within 16 blocks who is not a spectator; drops a target gone out of reach. */
    protected class_1352 standin$targetGoal() {
        return new class_1352() {
            public boolean standin$canStart() {
                class_1309 t = method_5968();
                if (t != null && (!t.method_5805() || t.method_7325() || method_5858(t) > 32 * 32)) method_5980(null);
                if (method_5968() == null) {
                    class_1657 near = standin$nearestPlayer(16, p -> true);
                    if (near != null) method_5980(near);
                }
                return false;
            }
        };
    }

    protected class_1657 standin$nearestPlayer(double range, java.util.function.Predicate<class_1657> test) {
        class_1657 best = null;
        double bestD = range * range;
        for (class_1657 p : method_73183().method_18456()) {
            if (!p.method_5805() || p.method_7325() || p.method_31549().standin$invulnerable || !test.test(p)) continue;
            double d = method_5858(p);
            if (d <= bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }
}
