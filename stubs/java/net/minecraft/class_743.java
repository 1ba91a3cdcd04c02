// Stand-in for KeyboardInput: each tick reads the held movement keys from the options' key bindings.
package net.minecraft;

public class class_743 extends class_744 {
    private final class_315 options;

    public class_743(class_315 options) {
        this.options = options;
    }

    @Override
    public void method_3129() {
        boolean forward = options.standin$forwardKey.method_1434();
        boolean back = options.standin$backKey.method_1434();
        boolean left = options.standin$leftKey.method_1434();
        boolean right = options.standin$rightKey.method_1434();
        field_54155 = new class_10185(forward, back, left, right, options.standin$jumpKey.method_1434(),
                options.standin$sneakKey.method_1434(), options.standin$sprintKey.method_1434());
        float x = left == right ? 0f : (left ? 1f : -1f);
        float z = forward == back ? 0f : (forward ? 1f : -1f);
        field_55868 = new class_241(x, z).method_35581();
    }
}
