// Stand-in for Minecraft's LookAtEntityGoal: the mob watches the nearest entity of a class within range.
package net.minecraft;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range, chance;
    private class_1297 target;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
    }

    public class_1297 standin$target() { return target; }

    @Override
    public boolean standin$canStart() {
        // A live target still in range is kept without rolling the chance again, so the look goes
        // on as long as it stays; Minecraft's goal stops looking after a random 40 to 79 ticks.
        if (target != null && target.method_5805() && mob.method_5858(target) <= range * range) return true;
        target = null;
        if (mob.method_59922().method_43057() >= chance) return false;
        double best = range * range;
        for (class_1297 e : mob.method_73183().standin$entities()) {
            if (e == mob || !targetType.isInstance(e) || !e.method_5805() || e.method_7325()) continue;
            double d = mob.method_5858(e);
            if (d <= best) {
                best = d;
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public void standin$tick() {
        mob.method_5988().method_6226(target, 10f, 40f);
    }
}
