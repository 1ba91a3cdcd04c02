// Stand-in for Minecraft's DamageType: a kind of damage, named by its message id.
package net.minecraft;

public record class_8110(String standin$msgId) {
}
