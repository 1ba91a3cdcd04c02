// Stand-in for Minecraft's PersistentProjectileEntity (an arrow): a projectile; who shot it is not recorded.
package net.minecraft;

public class class_1665 extends class_1297 {
    public class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /** Nothing here records who shot an arrow, so it has no owner. */
    public class_1297 method_24921() { return null; }

    @Override
    protected double standin$gravity() { return 0.05; }
}
