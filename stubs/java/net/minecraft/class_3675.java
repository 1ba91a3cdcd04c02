// Stand-in for InputUtil: asks the window whether a key is held.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    public static boolean method_15987(class_1041 window, int code) {
        return window.standin$keys.contains(code);
    }
}
