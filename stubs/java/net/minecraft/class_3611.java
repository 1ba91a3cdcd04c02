// Stand-in for Minecraft's Fluid: a kind of fluid (empty, water, lava) with its default state.
package net.minecraft;

public class class_3611 {
    private final String name;
    private final class_3610 defaultState = new class_3610(this);

    public class_3611(String name) { this.name = name; }
    public class_3610 method_15785() { return defaultState; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
