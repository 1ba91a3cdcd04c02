// Stand-in for Minecraft's MinecraftServer: three worlds, the player list, the command dispatcher and the tick loop;
// the game time is kept in the world folder's level.dat.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_11368;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2503;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Path worldDir;
    private final boolean dedicated;
    private boolean running = true;
    private boolean stopped;

    public MinecraftServer(Path worldDir, boolean dedicated) {
        this.worldDir = worldDir;
        this.dedicated = dedicated;
        for (class_5321<class_1937> key : java.util.List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key));
        }
        // Time and DayTime are read from the root compound of level.dat; the game's level.dat
        // keeps them inside a Data compound.
        class_2487 level = class_2507.standin$read(worldDir.resolve("level.dat"));
        if (level == null) standin$saveLevel();
        else {
            class_11368 view = new class_11368(level);
            for (class_3218 world : worlds.values()) {
                world.standin$setClock(view.method_71425("Time", 0), view.method_71425("DayTime", 0));
            }
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25421);
    }

    private void standin$saveLevel() {
        class_2487 level = new class_2487();
        level.method_10566("Time", new class_2503(standin$overworld().method_75260()));
        level.method_10566("DayTime", new class_2503(standin$overworld().standin$timeOfDay));
        class_2507.standin$write(level, worldDir.resolve("level.dat"));
    }

    public void standin$start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 standin$overworld() {
        return worlds.get(class_1937.field_25179);
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath());
    }

    public boolean method_3816() {
        return dedicated;
    }

    /** Asks the loop to stop; the shutdown runs at the end of the current tick. */
    public void method_3747(boolean waitForShutdown) {
        // waitForShutdown is ignored here, so this only clears the flag; the game's stop also
        // joins the server thread when it is true.
        running = false;
    }

    public boolean standin$stopped() {
        return stopped;
    }

    public void standin$tick() {
        if (stopped) return;
        for (class_3218 world : worlds.values()) world.standin$tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        if (!running) standin$shutdown();
    }

    private void standin$shutdown() {
        stopped = true;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 p : new java.util.ArrayList<>(playerManager.method_14571())) {
            // Players get a fixed literal message; the game disconnects them with a translatable
            // server-shutdown text.
            p.field_13987.method_52396(class_2561.method_43470("Сервер остановлен"));
        }
        standin$saveLevel();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public CommandDispatcher<class_2168> standin$commands() {
        return dispatcher;
    }

    /** Runs one typed line as {@code source}; errors go to the source as errors. Returns the command's result. */
    public int standin$execute(class_2168 source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    /** A command source with operator rights, printing through {@code output}. */
    public class_2168 standin$source(class_3222 player, BiConsumer<class_2561, Boolean> output) {
        return new class_2168(this, player, 4, output);
    }
}
