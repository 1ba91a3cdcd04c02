// Stand-in for PlayerInput: which movement keys are held.
package net.minecraft;

public record class_10185(boolean comp_3159, boolean comp_3160, boolean comp_3161, boolean comp_3162,
                          boolean comp_3163, boolean comp_3164, boolean comp_3165) {
    public static final class_10185 field_54098 = new class_10185(false, false, false, false, false, false, false);
}
