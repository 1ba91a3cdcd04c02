// Stand-in for Fabric API's ServerPlayNetworking: server receivers for client payloads, and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import standin.net.Net;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    // False when id already has a receiver.
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                          PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().codec(id) == null) {
            throw new IllegalArgumentException("No client-to-server payload type registered for " + id);
        }
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    // The receiver registered for id, or null.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> PlayPayloadHandler<T> receiver(class_8710.class_9154<T> id) {
        return (PlayPayloadHandler<T>) RECEIVERS.get(id);
    }

    public static void send(class_3222 player, class_8710 payload) {
        Net.sendToClient(player, payload);
    }

    // Only the local client exists; it can receive what it registered a receiver for.
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return player != null && player == Net.localPlayer && ClientPlayNetworking.receiver(id) != null;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();
    }
}
