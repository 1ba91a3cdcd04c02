// Stand-in for Minecraft's StatusEffect: a kind of effect (speed, haste...), known by its registry id.
package net.minecraft;

public class class_1291 {
    @Override
    public String toString() { return String.valueOf(class_7923.field_41174.method_10221(this)); }
}
