// Stand-in for ModelPart: one posable part of a model; reset returns it to its rest pose.
package net.minecraft;

public class class_630 {
    public float field_3654;
    public float field_3656;
    public float field_3655;
    private final float restPivotY;
    private final float restPivotZ;

    public class_630(float pivotY, float pivotZ) {
        this.restPivotY = pivotY;
        this.restPivotZ = pivotZ;
        standin$reset();
    }

    public void standin$reset() {
        field_3654 = 0f;
        field_3656 = restPivotY;
        field_3655 = restPivotZ;
    }
}
