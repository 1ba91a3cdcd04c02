// Stand-in for Camera: follows the focused entity's yaw and pitch (turned around for the front view).
package net.minecraft;

public class class_4184 {
    private float yaw;
    private float pitch;

    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView,
                             float tickDelta) {
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        if (thirdPerson && inverseView) method_19325(yaw + 180f, -pitch);
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_19330() { return yaw; }

    public float method_19329() { return pitch; }
}
