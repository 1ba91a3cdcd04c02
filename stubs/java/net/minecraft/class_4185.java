// Stand-in for ButtonWidget: a button built through its builder; onPress() presses it when active and visible.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 action;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(message, action);
    }

    /** A click on the button: does nothing when it is inactive or hidden. */
    public void onPress() {
        // Minecraft's ButtonWidget runs the action here unconditionally, checking active and
        // visible during click handling instead.
        if (field_22763 && field_22764) action.onPress(this);
    }

    @Override
    protected void standin$renderWidget(class_332 context) {
        // A flat grey fill here, lighter when active; Minecraft draws the button sprite.
        context.method_25294(standin$x, standin$y, standin$x + standin$width, standin$y + standin$height,
                field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        context.method_27534(class_310.method_1551().field_1772, standin$message, standin$x + standin$width / 2,
                standin$y + (standin$height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 action;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4241 action) {
            this.message = message;
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, action);
        }
    }
}
