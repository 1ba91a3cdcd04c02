// Stand-in for Minecraft's LookControl: turns its mob's yaw and pitch towards an entity's eyes, within turn limits.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - mob.method_23317();
        double dy = entity.method_23320() - mob.method_23320();
        double dz = entity.method_23321() - mob.method_23321();
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, flat));
        // The turn is applied at once here rather than at the look control's next tick.
        mob.standin$setRotation(turn(mob.method_36454(), yaw, maxYawChange), turn(mob.method_36455(), pitch, maxPitchChange));
    }

    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }
}
