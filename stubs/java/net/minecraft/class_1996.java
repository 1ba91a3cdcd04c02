// Stand-in for Minecraft's BrewedPotionCriterion: triggered when a player takes a brewed potion.
package net.minecraft;

public class class_1996 {
    public int triggers;

    public void method_8784(class_3222 player, class_6880<class_1842> potion) {
        triggers++;
    }
}
