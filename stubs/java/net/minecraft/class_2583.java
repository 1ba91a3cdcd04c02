// Stand-in for Minecraft's Style: how a text is drawn; here only its font.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);
    private final class_11719 font;

    private class_2583(class_11719 font) { this.font = font; }
    public class_2583 method_27704(class_11719 font) { return new class_2583(font); }

    /** The font, or null for the default one. */
    public class_11719 method_27708() { return font; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2583 s && Objects.equals(s.font, font); }

    @Override
    public int hashCode() { return Objects.hashCode(font); }

    @Override
    public String toString() {
        return "Style{font=" + font + "}";
    }
}
