// Stand-in for DrawContext: records every fill, texture, text and item draw (with the current matrix applied)
// into standin$drawn for tests to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import standin.client.Drawn;

/**
 * Records each draw as a Drawn, transformed by the matrix stack, instead of rendering.
 */
public class class_332 {
    public final List<Drawn> standin$drawn = new ArrayList<>();
    private final class_310 client;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(class_310 client) {
        this.client = client;
    }

    public int method_51421() { return client.method_22683().standin$scaledWidth; }

    public int method_51443() { return client.method_22683().standin$scaledHeight; }

    public Matrix3x2fStack method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color, null, null, null, null);
    }

    public void method_25293(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width,
                             int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        // Only the box, color and texture id are kept; pipeline, UV and texture sizes are ignored.
        record("texture", x, y, x + width, y + height, color, null, null, texture, null);
    }

    // Text whose alpha is 0 is not drawn.
    public void method_51430(class_327 tr, class_5481 text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored; no shadow is recorded.
        if (color >>> 24 == 0) return;
        StringBuilder sb = new StringBuilder();
        class_2583[] first = new class_2583[1];
        text.accept((index, style, cp) -> {
            if (first[0] == null) first[0] = style;
            sb.appendCodePoint(cp);
            return true;
        });
        record("text", x, y, x + tr.method_1727(text), y + 9, color, sb.toString(), first[0], null, null);
    }

    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        if (text == null || color >>> 24 == 0) return;
        record("text", x, y, x + tr.method_1727(text), y + 9, color, text, class_2583.field_24360, null, null);
    }

    public void method_25303(class_327 tr, String text, int x, int y, int color) {
        method_51433(tr, text, x, y, color, true);
    }

    public void method_25300(class_327 tr, String text, int centerX, int y, int color) {
        method_51433(tr, text, centerX - tr.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) {
        class_5481 ordered = text.method_30937();
        method_51430(tr, ordered, centerX - tr.method_1727(ordered) / 2, y, color, true);
    }

    public void standin$drawItem(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) record("item", x, y, x + 16, y + 16, -1, null, null, null, stack);
    }

    private void record(String kind, int x1, int y1, int x2, int y2, int color, String text, class_2583 style,
                        class_2960 texture, class_1799 item) {
        Vector2f a = matrices.transformPosition(new Vector2f(x1, y1));
        Vector2f b = matrices.transformPosition(new Vector2f(x2, y2));
        standin$drawn.add(new Drawn(kind, a.x, a.y, b.x, b.y, color, text, style, texture, item));
    }
}
