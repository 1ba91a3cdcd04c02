// Stand-in for TextWidget: a line of text centred in its box.
package net.minecraft;

public class class_7842 extends class_339 {
    private final class_327 textRenderer;

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    @Override
    protected void standin$renderWidget(class_332 context) {
        // Always centred and untrimmed; the game's TextWidget can also align and trim.
        context.method_27534(textRenderer, standin$message, standin$x + standin$width / 2,
                standin$y + (standin$height - 8) / 2, 0xFFFFFFFF);
    }
}
