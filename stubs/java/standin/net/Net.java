// Stand-in for the network connection: the wire between the local client and the server; payloads go through their codecs over a netty buffer.
package standin.net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class Net {
    private Net() {}

    // The server player whose connection leads to the local client (set when Steve joins).
    public static class_3222 localPlayer;
    // Sees every payload delivered to the client; null = none.
    public static Consumer<class_8710> clientSpy;

    private record ServerContext(class_3222 player) implements ServerPlayNetworking.Context {}

    private record ClientContext(class_310 client, class_1657 player) implements ClientPlayNetworking.Context {}

    // Server to client: dropped unless player is the local one, the payload has a codec and the client a receiver.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (player == null || player != localPlayer || client == null) return;
        ClientPlayNetworking.PlayPayloadHandler handler = ClientPlayNetworking.receiver(payload.method_56479());
        class_8710 received = transfer(PayloadTypeRegistry.playS2C(), payload);
        if (handler == null || received == null) return;
        if (clientSpy != null) clientSpy.accept(received);
        handler.receive(received, new ClientContext(client, client.field_1724));
    }

    // Client to server: delivered as coming from the local player.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToServer(class_8710 payload) {
        class_3222 player = localPlayer;
        if (player == null) return;
        ServerPlayNetworking.PlayPayloadHandler handler = ServerPlayNetworking.receiver(payload.method_56479());
        class_8710 received = transfer(PayloadTypeRegistry.playC2S(), payload);
        if (handler == null || received == null) return;
        handler.receive(received, new ServerContext(player));
    }

    // Encodes with the registered codec and decodes a fresh copy; null when the id has no codec.
    @SuppressWarnings("unchecked")
    private static class_8710 transfer(PayloadTypeRegistry registry, class_8710 payload) {
        class_9139<class_9129, class_8710> codec =
                (class_9139<class_9129, class_8710>) registry.codec(payload.method_56479());
        if (codec == null) return null;
        ByteBuf bytes = Unpooled.buffer();
        class_9129 buf = new class_9129(bytes);
        codec.encode(buf, payload);
        class_8710 decoded = codec.decode(buf);
        if (bytes.isReadable()) {
            throw new IllegalStateException(bytes.readableBytes() + " bytes left after decoding " + payload.method_56479());
        }
        return decoded;
    }
}
