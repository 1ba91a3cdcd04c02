// Stand-in for Minecraft's NbtByte: a byte (also how booleans are stored).
package net.minecraft;

public class class_2481 extends class_2514 {
    public class_2481(byte value) {
        super(value, "b");
    }
}
