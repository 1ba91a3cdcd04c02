// Stand-in for Framebuffer: the main framebuffer; lists the post effects applied to it this frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_276 {
    public final List<class_2960> standin$applied = new ArrayList<>();
}
