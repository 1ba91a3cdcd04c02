// Stand-in for Minecraft's VillagerData: a villager's type, profession and level.
package net.minecraft;

/**
 * The level is kept as given; Minecraft raises it to at least one.
 */
public record class_3850(class_6880<class_3854> standin$type, class_6880<class_3852> comp_3521, int comp_3522) {
    public class_3850 method_16922(class_6880<class_3854> type) { return new class_3850(type, comp_3521, comp_3522); }
    public class_3850 method_16921(class_6880<class_3852> profession) { return new class_3850(standin$type, profession, comp_3522); }
    public class_3850 method_16920(int level) { return new class_3850(standin$type, comp_3521, level); }
}
