// Stand-in for TextRenderer: a fixed-width font, 6 px per character, 9 px high.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text == null ? 0 : 6 * text.codePointCount(0, text.length());
    }

    public int method_1727(class_5481 text) {
        int[] count = new int[1];
        text.accept((index, style, cp) -> {
            count[0]++;
            return true;
        });
        return 6 * count[0];
    }
}
