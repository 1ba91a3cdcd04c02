// Stand-in for Minecraft's ServerWorld: the server side of a world, with sleeping, particles and structures.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Records particles and skips night on sleep.
 */
public class class_3218 extends class_1937 {
    private final class_5138 structures = new class_5138();
    /** Every particle burst spawned in this world: the particle and its count. */
    public final List<Object[]> standin$particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(server, key, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<class_3222> method_18456() {
        return (List<class_3222>) (List<?>) super.method_18456();
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> list = new ArrayList<>();
        for (class_3222 p : method_18456()) if (predicate.test(p)) list.add(p);
        return list;
    }

    public Iterable<class_1297> method_27909() {
        return standin$entities();
    }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // Returns count; Minecraft returns how many players received the particles.
        standin$particles.add(new Object[] {particle, count});
        return count;
    }

    public class_5138 method_27056() {
        return structures;
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    /** Wakes every sleeping player; runs when a night is skipped. */
    public void method_23660() {
        for (class_3222 p : method_18456()) {
            if (p.method_6113()) p.method_7358();
        }
    }

    @Override
    public void standin$tick() {
        List<class_3222> players = method_18456();
        // No sleep timer or sleeping-percentage gamerule here, unlike Minecraft.
        if (!players.isEmpty() && players.stream().allMatch(class_3222::method_6113) && !method_8530()) {
            standin$timeOfDay += 24000 - standin$timeOfDay % 24000;
            method_23660();
        }
        super.standin$tick();
    }
}
