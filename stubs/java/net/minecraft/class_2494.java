// Stand-in for Minecraft's NbtFloat: a float.
package net.minecraft;

public class class_2494 extends class_2514 {
    public class_2494(float value) {
        super(value, "f");
    }
}
