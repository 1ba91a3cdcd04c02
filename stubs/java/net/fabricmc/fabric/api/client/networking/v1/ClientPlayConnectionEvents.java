// Stand-in for Fabric API's ClientPlayConnectionEvents: join and disconnect of the local client, fired by the host.
// The stand-in has no client network handler or packet sender, so those parameters are plain Objects (null here).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    private ClientPlayConnectionEvents() {}

    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
            listeners -> (handler, sender, client) -> {
                for (Join l : listeners) l.onPlayReady(handler, sender, client);
            });

    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            listeners -> (handler, client) -> {
                for (Disconnect l : listeners) l.onPlayDisconnect(handler, client);
            });

    @FunctionalInterface
    public interface Join {
        void onPlayReady(Object handler, Object sender, class_310 client);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(Object handler, class_310 client);
    }
}
