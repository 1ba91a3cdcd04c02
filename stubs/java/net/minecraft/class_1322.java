// Stand-in for Minecraft's EntityAttributeModifier: an id, an amount and how the amount applies.
package net.minecraft;

public record class_1322(class_2960 standin$id, double standin$value, class_1323 standin$operation) {
    public enum class_1323 {
        standin$ADD_VALUE, standin$ADD_MULTIPLIED_BASE, field_6331
    }
}
