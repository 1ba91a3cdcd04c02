// Stand-in for Minecraft's SpawnReason: why an entity was created (only code-spawned entities here).
package net.minecraft;

public enum class_3730 {
    field_16467
}
