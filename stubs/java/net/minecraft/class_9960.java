// Stand-in for DefaultFramebufferSet: the named framebuffer sets a post effect may write to.
package net.minecraft;

import java.util.Set;

public final class class_9960 {
    private class_9960() {}

    public static final class_2960 standin$MAIN = class_2960.method_60656("main");
    public static final Set<class_2960> field_53902 = Set.of(standin$MAIN);
}
