// Stand-in for Minecraft's ComponentType: the kind of one item-stack component, known by its id.
package net.minecraft;

public final class class_9331<T> {
    private final class_2960 id;

    public class_9331(class_2960 id) { this.id = id; }

    @Override
    public String toString() { return id.toString(); }
}
