// Stand-in for MinecraftClient: the one local client; holds player, world, screen, options, sounds, and runs ticks and frames.
package net.minecraft;

import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();

    private final class_1041 window = new class_1041();
    /** GLFW key codes (and mouse button codes) held down; the window's key state. */
    public final Set<Integer> standin$keys = window.standin$keys;
    public boolean standin$paused;
    public int standin$mouseX, standin$mouseY;
    public float standin$tickDelta;
    /** The DrawContext of the last frame: everything it drew. */
    public class_332 standin$frame;
    public Thread standin$thread = Thread.currentThread();
    public final class_743 standin$input = new class_743(field_1690);
    public final class_761 standin$worldRenderer = new class_761();
    public final class_757 standin$gameRenderer;

    private final class_1144 soundManager = new class_1144(field_1690);
    private final class_276 framebuffer = new class_276();
    private final class_10149 shaderLoader = new class_10149();
    private final class_9779 tickCounter = ignoreFreeze -> standin$tickDelta;
    private class_1297 cameraEntity;

    public class_310() {
        instance = this;
        standin$gameRenderer = new class_757(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) old.standin$removed();
        field_1755 = screen;
        if (screen != null) screen.standin$init(this, window.standin$scaledWidth, window.standin$scaledHeight);
    }

    public class_1144 method_1483() { return soundManager; }

    public class_1041 method_22683() { return window; }

    public class_276 method_1522() { return framebuffer; }

    public class_10149 method_62887() { return shaderLoader; }

    public boolean method_18854() { return Thread.currentThread() == standin$thread; }

    public void method_1504(class_1297 entity) { cameraEntity = entity; }

    /** The entity the camera follows: the one set through method_1504, else the player. */
    public class_1297 method_1560() { return cameraEntity != null ? cameraEntity : field_1724; }

    /** One client tick: the screen's tick, the movement keys (unless paused), delayed sounds, then END_CLIENT_TICK. */
    public void standin$tick() {
        if (field_1755 != null) field_1755.method_25393();
        if (field_1724 != null && !standin$paused) standin$input.method_3129();
        soundManager.standin$tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame; never runs client ticks (standin$tick does). The open screen decides whether the game pauses. */
    public void method_1523(boolean tick) {
        standin$paused = field_1755 != null && field_1755.method_25421();
        standin$gameRenderer.method_3192(tickCounter, tick);
    }
}
