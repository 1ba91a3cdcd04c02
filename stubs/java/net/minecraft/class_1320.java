// Stand-in for Minecraft's EntityAttribute: a named value with a default and bounds.
package net.minecraft;

public class class_1320 {
    private final String key;
    private final double fallback, min, max;

    public class_1320(String key, double fallback, double min, double max) {
        this.key = key;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double standin$fallback() { return fallback; }
    public double standin$clamp(double value) { return Math.max(min, Math.min(max, value)); }

    @Override
    public String toString() { return key; }
}
