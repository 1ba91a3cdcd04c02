// Stand-in for PostEffectProcessor: a loaded post effect; applying it records its id on the framebuffer.
package net.minecraft;

public class class_279 {
    public final class_2960 standin$id;

    public class_279(class_2960 id) {
        this.standin$id = id;
    }

    public void method_1258(class_276 framebuffer, class_9920 pool) {
        framebuffer.standin$applied.add(standin$id);
    }
}
