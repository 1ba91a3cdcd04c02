// Stand-in for Minecraft's PlayerInputC2SPacket: the movement keys held by the client.
package net.minecraft;

public record class_2851(class_10185 input) implements class_2596<Object> {
}
