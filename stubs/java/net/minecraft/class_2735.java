// Stand-in for Minecraft's UpdateSelectedSlotS2CPacket: tells the client which hotbar slot is selected.
package net.minecraft;

public record class_2735(int slot) implements class_2596<Object> {
}
