// Stand-in for Minecraft's NbtLong: a long.
package net.minecraft;

public class class_2503 extends class_2514 {
    public class_2503(long value) {
        super(value, "L");
    }
}
