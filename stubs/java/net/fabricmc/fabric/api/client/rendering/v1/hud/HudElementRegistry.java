// Stand-in for Fabric API's HudElementRegistry: the ordered HUD layers; the game renderer draws them in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private HudElementRegistry() {}

    private record Entry(class_2960 id, HudElement element) {}

    // The stand-in client has no chat HUD, so the vanilla chat layer draws nothing.
    private static final List<Entry> ENTRIES = new ArrayList<>(List.of(
            new Entry(VanillaHudElements.CHAT, (ctx, counter) -> {})));

    public static synchronized void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
        int at = indexOf(beforeThis);
        if (at < 0) throw new IllegalArgumentException("Unknown HUD element " + beforeThis);
        if (indexOf(id) >= 0) throw new IllegalArgumentException("HUD element already registered: " + id);
        ENTRIES.add(at, new Entry(id, element));
    }

    private static int indexOf(class_2960 id) {
        for (int i = 0; i < ENTRIES.size(); i++) if (ENTRIES.get(i).id().equals(id)) return i;
        return -1;
    }

    public static void standin$render(class_332 context, class_9779 tickCounter) {
        List<Entry> snapshot;
        synchronized (HudElementRegistry.class) { snapshot = List.copyOf(ENTRIES); }
        for (Entry e : snapshot) e.element().render(context, tickCounter);
    }
}
