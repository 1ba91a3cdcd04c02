// Stand-in for Minecraft's ClickSlotC2SPacket: a click on one slot of the open screen handler.
package net.minecraft;

public record class_2813(int slot, int button) implements class_2596<Object> {
}
