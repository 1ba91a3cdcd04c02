// Stand-in for Minecraft's EquipmentSlot: the hands and the armor pieces.
package net.minecraft;

public enum class_1304 {
    standin$MAINHAND, standin$OFFHAND, field_6166, field_6172, field_6174, standin$HEAD
}
