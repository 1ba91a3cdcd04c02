// Stand-in for Minecraft's CommandRegistryAccess: nothing is read from it here (the host passes null).
package net.minecraft;

public interface class_7157 {
}
