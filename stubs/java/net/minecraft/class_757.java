// Stand-in for GameRenderer: one frame: camera, field of view and world (when a world is shown), then the HUD
// layers and the open screen, all into one recording DrawContext kept as the client's standin$frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_757 {
    private final class_310 field_4015;
    private final class_9920 field_53066 = new class_9920(3);
    private final class_4184 camera = new class_4184();
    /** The field of view of the last frame that showed the world. */
    public float standin$fov;

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    public class_4184 standin$camera() { return camera; }

    public void method_3192(class_9779 tickCounter, boolean tick) {
        class_310 client = field_4015;
        float delta = tickCounter.method_60637(true);
        client.method_1522().standin$applied.clear();
        boolean world = tick && client.field_1687 != null;
        if (world) {
            class_1297 focused = client.method_1560();
            if (focused != null) {
                class_5498 view = client.field_1690.standin$perspective();
                camera.method_19321(client.field_1687, focused, view != class_5498.field_26664,
                        view == class_5498.field_26666, delta);
                standin$fov = method_3196(camera, delta, true);
            }
            client.standin$worldRenderer.standin$render(client.field_1687, delta);
            client.standin$worldRenderer.method_3254();
        }
        class_332 context = new class_332(client);
        client.standin$frame = context;
        if (world) HudElementRegistry.standin$render(context, tickCounter);
        if (client.field_1755 != null) {
            client.field_1755.method_47413(context, client.standin$mouseX, client.standin$mouseY, delta);
        }
    }

    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return field_4015.field_1690.standin$fov;
    }
}
