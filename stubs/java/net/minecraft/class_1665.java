// Stand-in for Minecraft's PersistentProjectileEntity (an arrow): a projectile that remembers who shot it.
package net.minecraft;

import java.util.UUID;

public class class_1665 extends class_1297 {
    private UUID owner;

    public class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    public void standin$setOwner(class_1297 owner) { this.owner = owner == null ? null : owner.method_5667(); }

    public class_1297 method_24921() {
        return owner == null ? null : method_73183().method_66347(owner);
    }

    @Override
    protected double standin$gravity() { return 0.05; }
}
