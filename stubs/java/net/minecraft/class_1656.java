// Stand-in for Minecraft's PlayerAbilities: flying and what the game mode allows.
package net.minecraft;

public class class_1656 {
    public boolean field_7479;
    public boolean standin$allowFlying, standin$invulnerable, standin$creativeMode;
}
