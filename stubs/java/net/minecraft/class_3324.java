// Stand-in for Minecraft's PlayerManager: who is online, joining (loading their data from the world folder), leaving
// (saving it there), respawning, broadcasts.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import org.ladysnake.cca.internal.StandInCca;
import standin.ClientLink;
import standin.Host;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, class_2985> advancements = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equals(name)) return p;
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        Host.out.accept("[чат] " + message.getString());
        for (class_3222 p : players) p.method_7353(message, overlay);
    }

    public class_2985 standin$advancements(class_3222 player) {
        return advancements.computeIfAbsent(player.method_5667(), id -> new class_2985(player));
    }

    /** A player joins the overworld; {@code local} links them to the local client. Saved data is loaded. */
    public class_3222 standin$join(String name, boolean local) {
        class_3218 world = server.standin$overworld();
        class_3222 p = new class_3222(server, world, name);
        p.method_5808(0.5, class_1937.GROUND_Y + 1, 0.5, 0, 0);
        class_2487 data = class_2507.standin$read(standin$dataFile(p));
        if (data != null) StandInCca.read(p, new class_11368(data));
        p.field_13987 = new class_3244(server, p, local);
        players.add(p);
        world.method_8649(p);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.field_13987, null, server);
        if (local) ClientLink.join(p);
        else ClientLink.addCopy(p);
        return p;
    }

    /** Removes a player after their connection closed, saving their data first. */
    public void standin$leave(class_3222 p) {
        if (!players.remove(p)) return;
        class_2487 data = new class_2487();
        StandInCca.write(p, new class_11372(data));
        class_2507.standin$write(data, standin$dataFile(p));
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.field_13987, server);
        p.method_51469().standin$remove(p);
        ClientLink.leave(p);
    }

    /** The player's file in the world's playerdata folder. */
    private Path standin$dataFile(class_3222 p) {
        return server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(p.method_5667() + ".dat");
    }

    /** Replaces a dead (or returning from the End) player by a fresh one whose components are copied over. */
    public class_3222 standin$respawn(class_3222 old, boolean alive) {
        class_3218 world = server.standin$overworld();
        class_3222 p = new class_3222(server, world, old.method_5477().getString());
        p.method_5808(0.5, class_1937.GROUND_Y + 1, 0.5, 0, 0);
        StandInCca.respawn(old, p, alive, false);
        p.field_13987 = old.field_13987;
        p.field_13987.field_14140 = p;
        old.method_51469().standin$remove(old);
        players.set(players.indexOf(old), p);
        world.method_8649(p);
        ClientLink.replace(old, p);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, p, alive);
        return p;
    }

    /** Moves a player into another world, as a portal does. */
    public void standin$changeWorld(class_3222 p, class_3218 to) {
        class_3218 from = p.method_51469();
        from.standin$remove(p);
        to.method_8649(p);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(p, from, to);
    }
}
