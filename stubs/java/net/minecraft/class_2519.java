// Stand-in for Minecraft's NbtString: one string element.
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    public class_2519(String value) {
        this.value = value;
    }

    public String standin$value() {
        return value;
    }

    @Override
    public String toString() {
        // Always double-quotes, unlike NbtString, which may use single quotes.
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
