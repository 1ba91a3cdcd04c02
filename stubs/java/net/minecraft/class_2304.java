// Stand-in for Minecraft's CraftingTableBlock.
package net.minecraft;

public class class_2304 extends class_2248 {
    public class_2304() { super(true); }
}
