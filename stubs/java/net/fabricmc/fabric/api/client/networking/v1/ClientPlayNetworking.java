// Stand-in for Fabric API's ClientPlayNetworking: client receivers for server payloads, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_8710;

import standin.net.Net;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    // False when id already has a receiver.
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                          PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().codec(id) == null) {
            throw new IllegalArgumentException("No server-to-client payload type registered for " + id);
        }
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    // The receiver registered for id, or null.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> PlayPayloadHandler<T> receiver(class_8710.class_9154<T> id) {
        // Fabric API's ClientPlayNetworking has no public receiver lookup like this.
        return (PlayPayloadHandler<T>) RECEIVERS.get(id);
    }

    public static void send(class_8710 payload) {
        Net.sendToServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric API's context also has responseSender, which this stub omits.
     */
    public interface Context {
        class_310 client();

        class_1657 player();
    }
}
