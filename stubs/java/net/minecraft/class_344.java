// Stand-in for TexturedButtonWidget: a button drawn as a texture.
package net.minecraft;

public class class_344 extends class_4185 {
    public final class_2960 standin$texture;

    public class_344(int x, int y, int width, int height, class_2960 texture, class_4241 action) {
        super(x, y, width, height, class_2561.method_43470(""), action);
        this.standin$texture = texture;
    }

    @Override
    protected void standin$renderWidget(class_332 context) {
        // Draws this one texture whatever the button's state; Minecraft picks among enabled,
        // disabled and focused sprites.
        context.method_25293(class_10799.field_56883, standin$texture, standin$x, standin$y, 0f, 0f, standin$width,
                standin$height, standin$width, standin$height, standin$width, standin$height, -1);
    }
}
