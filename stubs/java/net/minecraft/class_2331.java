// Stand-in for Minecraft's EnchantingTableBlock.
package net.minecraft;

public class class_2331 extends class_2237 {
    public class_2331() { super(false); }
}
