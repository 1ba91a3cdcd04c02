// Stand-in for Minecraft's NbtElement: the common type of the NBT tree (compound, list, string, numbers).
package net.minecraft;

public interface class_2520 {
}
