// Stand-in for KeyBinding: a bound key code, pressed while the client's window holds it.
package net.minecraft;

public class class_304 {
    public int standin$code;

    public class_304(int code) {
        this.standin$code = code;
    }

    public boolean method_1434() {
        class_310 client = class_310.method_1551();
        return client != null && class_3675.method_15987(client.method_22683(), standin$code);
    }
}
