// Stand-in for Minecraft's RepeaterBlock: a redstone gate using the gate's scheduled tick.
package net.minecraft;

public class class_2462 extends class_2312 {
}
