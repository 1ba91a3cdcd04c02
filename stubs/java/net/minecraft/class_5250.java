// Stand-in for Minecraft's MutableText: a literal string or a translation key with args, plus a style.
package net.minecraft;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class class_5250 implements class_2561 {
    /** The only translations the stand-in knows; other keys render as the key followed by their args. */
    private static final Map<String, String> LANG = Map.of("chat.type.text", "<%s> %s");
    /**
     * Holds no siblings, unlike Minecraft's MutableText, whose getString also appends each
     * sibling's text.
     */
    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public class_2583 method_10866() { return style; }

    @Override
    public String getString() {
        if (literal != null) return literal;
        Object[] rendered = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            rendered[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        String format = LANG.get(key);
        if (format != null) return String.format(format, rendered);
        StringBuilder sb = new StringBuilder(key);
        for (Object a : rendered) sb.append(' ').append(a);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.literal, literal) && Objects.equals(t.key, key)
                && Arrays.equals(t.args, args) && t.style.equals(style);
    }

    @Override
    public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style); }

    @Override
    public String toString() {
        String s = literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return style.equals(class_2583.field_24360) ? s : s + style;
    }
}
