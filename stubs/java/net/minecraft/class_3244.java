// Stand-in for Minecraft's ServerPlayNetworkHandler: one player's connection; packets sent, packets handled, disconnects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import standin.Host;

/**
 * Records packets and chat and applies a few client packets directly.
 */
public class class_3244 {
    public class_3222 field_14140;
    private final MinecraftServer server;
    /** True when this connection leads to the local client. */
    public final boolean standin$local;
    public final List<class_2596<?>> standin$sent = new ArrayList<>();
    public final List<class_2561> standin$messages = new ArrayList<>();
    public class_2561 standin$disconnectReason;

    public class_3244(MinecraftServer server, class_3222 player, boolean local) {
        this.server = server;
        this.field_14140 = player;
        this.standin$local = local;
    }

    public void method_14364(class_2596<?> packet) {
        standin$sent.add(packet);
    }

    public void standin$chat(class_2561 message) {
        standin$messages.add(message);
    }

    public void method_52396(class_2561 reason) {
        if (standin$disconnectReason != null) return;
        standin$disconnectReason = reason;
        Host.out.accept(field_14140.method_5477().getString() + " отключён: " + reason.getString());
        server.method_3760().standin$leave(field_14140);
    }

    public void method_12052(class_2879 packet) {
        field_14140.method_6104(packet.hand());
    }

    public void method_12067(class_2851 packet) {
        field_14140.standin$input = packet.input();
    }

    public void method_12076(class_2813 packet) {
        field_14140.field_7512.standin$click(packet.slot(), packet.button(), field_14140);
    }

    public void method_12056(class_2868 packet) {
        field_14140.method_31548().method_61496(packet.slot());
    }

    public void method_12066(class_2846 packet) {
        // Only item dropping is handled; Minecraft also handles digging and other actions.
        if ("DROP_ITEM".equals(packet.action())) field_14140.method_37413(false);
    }

    public void method_12048(class_2797 packet) {
        // Chat is broadcast unchecked; Minecraft validates and signs it first.
        server.method_3760().method_43514(class_2561.method_43469("chat.type.text", field_14140.method_5476(),
                class_2561.method_43470(packet.chatMessage())), false);
    }
}
