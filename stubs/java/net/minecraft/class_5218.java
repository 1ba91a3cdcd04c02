// Stand-in for Minecraft's WorldSavePath: a path relative to the world folder.
package net.minecraft;

public record class_5218(String relativePath) {
    public static final class_5218 field_24188 = new class_5218(".");
}
