// Stand-in for Minecraft's GameMode: the game modes and the abilities each gives.
package net.minecraft;

public enum class_1934 {
    standin$SURVIVAL, standin$CREATIVE, field_9219;

    public void standin$applyTo(class_1656 abilities) {
        boolean creative = this == standin$CREATIVE, spectator = this == field_9219;
        abilities.standin$allowFlying = creative || spectator;
        abilities.standin$invulnerable = creative || spectator;
        abilities.standin$creativeMode = creative;
        abilities.field_7479 = spectator || creative && abilities.field_7479;
    }
}
