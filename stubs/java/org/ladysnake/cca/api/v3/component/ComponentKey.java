// Stand-in for CCA's ComponentKey: finds a provider's component and syncs it to the local client's copy.
package org.ladysnake.cca.api.v3.component;

import io.netty.buffer.Unpooled;

import java.util.NoSuchElementException;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9129;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    final Class<C> componentClass;

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    public C get(Object provider) {
        return maybeGet(provider).orElseThrow(
                () -> new NoSuchElementException(provider + " has no component " + id));
    }

    public Optional<C> maybeGet(Object provider) {
        // Only entities carry components in this stub; CCA's maybeGet also serves other providers,
        // such as worlds and chunks.
        if (!(provider instanceof class_1297 entity)) return Optional.empty();
        return Optional.ofNullable(componentClass.cast(entity.standin$components.get(this)));
    }

    // Writes a packet for every player in the provider's world; only the local client's one is delivered.
    public void sync(Object provider) {
        if (!(get(provider) instanceof AutoSyncedComponent component)) return;
        class_1297 entity = (class_1297) provider;
        // Every player in the world is a candidate; CCA sends an entity's syncs to the players
        // tracking that entity.
        for (class_1657 player : entity.method_73183().method_18456()) {
            if (!(player instanceof class_3222 recipient) || !component.shouldSyncWith(recipient)) continue;
            class_9129 buf = new class_9129(Unpooled.buffer());
            component.writeSyncPacket(buf, recipient);
            if (recipient.field_13987 == null || !recipient.field_13987.standin$local) continue;
            class_310 client = class_310.method_1551();
            class_1937 clientWorld = client == null ? null : client.field_1687;
            if (clientWorld == null) continue;
            maybeGet(clientWorld.method_8469(entity.method_5628()))
                    .ifPresent(copy -> ((AutoSyncedComponent) copy).applySyncPacket(buf));
        }
    }
}
