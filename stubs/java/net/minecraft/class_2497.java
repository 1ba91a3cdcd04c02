// Stand-in for Minecraft's NbtInt: an int.
package net.minecraft;

public class class_2497 extends class_2514 {
    public class_2497(int value) {
        super(value, "");
    }
}
