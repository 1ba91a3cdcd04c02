// Stand-in for Minecraft's Structure: a kind of generated structure, known by its id.
package net.minecraft;

public class class_3195 {
    private final class_2960 id;

    public class_3195(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
