// Stand-in for what Fabric Loader and Minecraft do at start: call the mod's entrypoints once, start a server with its
// world folder, let Steve join with the local client mirroring him, and run ticks.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_7058;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import standin.loader.Loader;

public final class Host {
    private Host() {}

    /** Where the host prints what a console would show; silent unless the console sets it. */
    public static Consumer<String> out = s -> {};
    public static MinecraftServer server;
    public static class_3222 steve;
    private static boolean loaded;

    /** Boots the mod once per process, then a fresh server in {@code runDir} with Steve joined. */
    public static MinecraftServer boot(Path runDir, boolean dedicated) {
        try {
            Path world = runDir.resolve("world");
            Files.createDirectories(world);
            Loader.setConfigDir(runDir.resolve("config"));
            if (!loaded) {
                loaded = true;
                class_7923.standin$bootstrap();
                Object[] content = {class_1299.field_6132, class_7058.field_37178, class_3852.field_17060, class_3854.field_17073};
                new class_310();
                Loader.runEntrypoints();
            }
            server = new MinecraftServer(world, dedicated);
            server.standin$start();
            steve = server.method_3760().standin$join("Steve", true);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One game tick: the server, then the local client's tick and frame. */
    public static void tick() {
        server.standin$tick();
        ClientLink.tick(server);
    }
}
