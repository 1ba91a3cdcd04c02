// Stand-in for Minecraft's DamageType: a kind of damage, known here only by its registry key.
package net.minecraft;

public record class_8110() {
}
