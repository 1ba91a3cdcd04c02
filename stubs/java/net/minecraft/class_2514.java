// Stand-in for Minecraft's AbstractNbtNumber: the common type of numeric NBT elements.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    private final Number value;
    private final String suffix;

    protected class_2514(Number value, String suffix) {
        this.value = value;
        this.suffix = suffix;
    }

    public Number standin$number() {
        return value;
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
