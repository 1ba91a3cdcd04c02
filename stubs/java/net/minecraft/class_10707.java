// Stand-in for Minecraft's BlocksAttacksComponent: what a raised shield does when it takes a hit.
package net.minecraft;

public class class_10707 {
    private int blocked;

    /** The shield takes the hit in the entity's place; each blocked hit is counted. */
    public void method_67204(class_1937 world, class_1799 stack, class_1309 entity, class_1268 hand, float itemDamage) {
        if (!world.method_8608() && !stack.method_7960()) blocked++;
    }
}
