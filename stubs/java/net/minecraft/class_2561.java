// Stand-in for Minecraft's Text: a literal or translated message with a style.
package net.minecraft;

public interface class_2561 {
    String getString();

    class_2583 method_10866();

    /** Each code point of the rendered string, with its index and this text's style. */
    default class_5481 method_30937() {
        String s = getString();
        class_2583 style = method_10866();
        return visitor -> {
            for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) {
                if (!visitor.accept(i, style, s.codePointAt(i))) return false;
            }
            return true;
        };
    }

    static class_5250 method_43470(String text) { return new class_5250(text, null, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
}
