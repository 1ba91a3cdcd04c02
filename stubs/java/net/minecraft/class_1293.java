// Stand-in for Minecraft's StatusEffectInstance: an effect with duration, amplifier and display flags.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles,
                      boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public class_6880<class_1291> method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_5591() { return ambient; }

    /** One tick of the effect: counts its duration down; false once it has run out. */
    public boolean standin$tick() { return --duration > 0; }

    @Override
    public String toString() { return type.comp_349() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
