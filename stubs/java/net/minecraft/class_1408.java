// Stand-in for Minecraft's EntityNavigation: walks its mob in a straight line to a target point, a step each tick.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        // Always accepts and walks straight at the point in x and z, without searching for a path;
        // Minecraft's navigation returns false when it finds no path.
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public void method_6340() { target = null; }
    public boolean standin$idle() { return target == null; }
    public class_243 standin$target() { return target; }

    public void standin$tick() {
        if (target == null) return;
        double dx = target.field_1352 - mob.method_23317(), dz = target.field_1350 - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.method_5996(class_5134.field_23719).standin$getValue();
        if (dist <= Math.max(step, 0.5)) {
            mob.standin$setPos(target.field_1352, mob.method_23318(), target.field_1350);
            target = null;
            return;
        }
        mob.standin$setPos(mob.method_23317() + dx / dist * step, mob.method_23318(), mob.method_23321() + dz / dist * step);
        mob.standin$setRotation((float) Math.toDegrees(Math.atan2(dz, dx)) - 90f, mob.method_36455());
    }
}
