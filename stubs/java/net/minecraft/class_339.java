// Stand-in for ClickableWidget: a box with a message that draws itself while visible.
package net.minecraft;

/**
 * Draws only while visible; hover state is not tracked, unlike Minecraft.
 */
public abstract class class_339 implements class_364 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    public int standin$x, standin$y, standin$width, standin$height;
    public class_2561 standin$message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        standin$x = x;
        standin$y = y;
        standin$width = width;
        standin$height = height;
        standin$message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) standin$renderWidget(context);
    }

    protected abstract void standin$renderWidget(class_332 context);
}
