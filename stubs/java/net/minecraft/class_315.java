// Stand-in for GameOptions: key bindings, field of view, sound volumes and the camera perspective.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/**
 * Settings are plain fields here; no options file is read or written, unlike Minecraft.
 */
public class class_315 {
    public final class_304 field_1904 = new class_304(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
    public final class_304 standin$forwardKey = new class_304(GLFW.GLFW_KEY_W);
    public final class_304 standin$backKey = new class_304(GLFW.GLFW_KEY_S);
    public final class_304 standin$leftKey = new class_304(GLFW.GLFW_KEY_A);
    public final class_304 standin$rightKey = new class_304(GLFW.GLFW_KEY_D);
    public final class_304 standin$jumpKey = new class_304(GLFW.GLFW_KEY_SPACE);
    public final class_304 standin$sneakKey = new class_304(GLFW.GLFW_KEY_LEFT_SHIFT);
    public final class_304 standin$sprintKey = new class_304(GLFW.GLFW_KEY_LEFT_CONTROL);
    public int standin$fov = 70;
    public final Map<class_3419, Float> standin$volumes = new HashMap<>();
    private class_5498 perspective = class_5498.field_26664;

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public class_5498 standin$perspective() { return perspective; }

    public float standin$volume(class_3419 category) {
        return standin$volumes.getOrDefault(category, 1f);
    }
}
