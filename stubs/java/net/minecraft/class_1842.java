// Stand-in for Minecraft's Potion: a brewable potion kind, known by its name.
package net.minecraft;

public class class_1842 {
    private final String name;

    public class_1842(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
