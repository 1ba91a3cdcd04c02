// Stand-in for Minecraft's EnchantedItemCriterion: triggered when a player enchants an item.
package net.minecraft;

public class class_2030 {
    public int triggers;

    public void method_8870(class_3222 player, class_1799 stack, int levels) {
        triggers++;
    }
}
