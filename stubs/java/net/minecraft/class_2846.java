// Stand-in for Minecraft's PlayerActionC2SPacket: a block action at a position.
package net.minecraft;

public record class_2846(String action, class_2338 pos) implements class_2596<Object> {
}
