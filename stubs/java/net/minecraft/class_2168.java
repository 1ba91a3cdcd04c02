// Stand-in for Minecraft's ServerCommandSource: who runs a command, with what rights, and where replies go.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;
    private final BiConsumer<class_2561, Boolean> output;

    // player null = the console; output gets (message, isError)
    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel, BiConsumer<class_2561, Boolean> output) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    // getPlayerOrThrow
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("Команду может выполнить только игрок");
        }
        return player;
    }

    // sendFeedback (one source here, so there are no other operators to broadcast to)
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get(), false);
    }

    // sendError
    public void method_9213(class_2561 message) {
        output.accept(message, true);
    }

    // hasPermissionLevel
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    // getServer
    public MinecraftServer method_9211() {
        return server;
    }
}
