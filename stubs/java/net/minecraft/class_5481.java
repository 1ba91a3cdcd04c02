// Stand-in for Minecraft's OrderedText: feeds its code points, with index and style, to a visitor.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);
}
