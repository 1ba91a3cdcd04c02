// Stand-in for Minecraft's ParticleTypes: the particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11204 = of("poof");
    public static final class_2400 field_11211 = of("happy_villager");
    public static final class_2400 field_11215 = of("enchant");

    private class_2398() {}

    private static class_2400 of(String id) { return new class_2400(class_2960.method_60656(id)); }
}
