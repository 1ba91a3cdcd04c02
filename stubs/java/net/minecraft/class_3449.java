// Stand-in for Minecraft's StructureStart: one placed structure; the empty one has no children.
package net.minecraft;

public record class_3449(class_3195 structure, class_238 box) {
    public static final class_3449 field_16713 = new class_3449(null, null);

    public boolean method_16657() {
        return structure != null;
    }
}
