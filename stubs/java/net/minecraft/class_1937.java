// Stand-in for Minecraft's World: a flat block map (stone up to y 63), its entities, its clock.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));
    public static final int GROUND_Y = 63;

    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final boolean client;
    private final class_5819 random = class_5819.method_43047();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected long time;
    public long standin$timeOfDay;
    /** Every sound played in this world, newest last. */
    public final List<class_3414> standin$sounds = new ArrayList<>();

    public class_1937(MinecraftServer server, class_5321<class_1937> key, boolean client) {
        this.server = server;
        this.key = key;
        this.client = client;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        // Positions never set read as stone at y 63 or lower and air above, with no chunks or
        // height limits as Minecraft has.
        return pos.method_10264() <= GROUND_Y ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored, no neighbours are updated and true comes back even when nothing
        // changed, unlike Minecraft.
        blocks.put(pos.method_10062(), state);
        return true;
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    public boolean method_8608() {
        return client;
    }

    @Override
    public long method_75260() {
        return time;
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    /** Sets the clock, as a loaded level.dat gives it. */
    public void standin$setClock(long time, long timeOfDay) {
        this.time = time;
        standin$timeOfDay = timeOfDay;
    }

    public boolean method_8530() {
        // Reads the clock alone, so fixed-time dimensions such as the nether still report day,
        // unlike Minecraft, which returns false there.
        return standin$timeOfDay % 24000 < 12542;
    }

    /**
     * Always succeeds and always adds the entity, where Minecraft can refuse a spawn.
     */
    public boolean method_8649(class_1297 entity) {
        entity.standin$setWorld(this);
        entities.put(entity.method_5628(), entity);
        if (this instanceof class_3218 sw) ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, sw);
        return true;
    }

    public class_1297 method_8469(int id) {
        class_1297 e = entities.get(id);
        return e == null || e.method_31481() ? null : e;
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 e : entities.values()) {
            if (!e.method_31481() && e.method_5667().equals(uuid)) return e;
        }
        return null;
    }

    public List<class_1297> standin$entities() {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 e : entities.values()) if (!e.method_31481()) list.add(e);
        return list;
    }

    public void standin$remove(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : standin$entities()) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : standin$entities()) {
            if (type.isInstance(e) && box.method_994(e.method_5829()) && predicate.test(type.cast(e))) list.add(type.cast(e));
        }
        return list;
    }

    /** Plays a sound for every server player in range but {@code except}. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        standin$sounds.add(sound);
        double range = 16.0 * Math.max(volume, 1.0f);
        for (class_1657 p : method_18456()) {
            if (p == except || !(p instanceof class_3222 sp) || sp.field_13987 == null) continue;
            if (p.method_5649(x, y, z) < range * range) {
                sp.field_13987.method_14364(new class_2767(class_7923.field_41172.method_47983(sound), category,
                        x, y, z, volume, pitch, random.method_43055()));
            }
        }
    }

    /**
     * The heightmap type is ignored: every kind counts any non-air block stored for that column,
     * water included.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = GROUND_Y;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == x && p.method_10260() == z) {
                if (!e.getValue().method_26215()) top = Math.max(top, p.method_10264());
                else if (p.method_10264() == top && p.method_10264() <= GROUND_Y) top = standin$solidBelow(x, z, p.method_10264());
            }
        }
        return top + 1;
    }

    private int standin$solidBelow(int x, int z, int from) {
        int y = from;
        while (y > -64 && method_8320(new class_2338(x, y, z)).method_26215()) y--;
        return y;
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    /** One world tick: the clock, then every live entity; removed ones are dropped. */
    public void standin$tick() {
        time++;
        standin$timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities.values())) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.values().removeIf(class_1297::method_31481);
    }
}
