// Stand-in for Minecraft's BlockWithEntity: a block that keeps a block entity (tables, stands...).
package net.minecraft;

public abstract class class_2237 extends class_2248 {
    protected class_2237(boolean solid, class_2769<?>... properties) { super(solid, properties); }
}
