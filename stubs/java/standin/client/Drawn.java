// Stand-in host record: one draw call a class_332 DrawContext received, in screen coordinates (matrix applied).
// kind is "fill", "texture", "text" or "item"; fields that do not apply to the kind are null.
package standin.client;

import net.minecraft.class_1799;
import net.minecraft.class_2583;
import net.minecraft.class_2960;

public record Drawn(String kind, float x1, float y1, float x2, float y2, int color,
                    String text, class_2583 style, class_2960 texture, class_1799 item) {}
