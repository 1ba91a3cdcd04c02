// Stand-in for Minecraft's StyleSpriteSource: where a style's glyphs come from; Font names a font by id.
package net.minecraft;

public interface class_11719 {
    record class_11721(class_2960 standin$id) implements class_11719 {
    }
}
