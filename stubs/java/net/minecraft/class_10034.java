// Stand-in for BipedEntityRenderState: per-frame pose data of a two-legged entity.
package net.minecraft;

public class class_10034 {
    public boolean field_53412;
}
