// Stand-in for Minecraft's Rarity: how rare an item is shown.
package net.minecraft;

public enum class_1814 {
    field_8907, field_8903, field_8904
}
