// Stand-in for Minecraft's Entity: position, motion, tags, names, fire and fluids, removal, and its tick.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public final Map<Object, Object> standin$components = new HashMap<>();
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.method_43047();
    private final Set<String> commandTags = new HashSet<>();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean onGround, removed, invulnerable, sprinting;
    private class_2561 customName;
    protected int fireTicks;
    public double field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> standin$type() { return type; }
    public class_1937 method_73183() { return world; }
    public void standin$setWorld(class_1937 world) { this.world = world; }
    /** The registries are the game's shared tables here, the same for every world. */
    public class_5455 method_56673() { return class_5455.INSTANCE; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }
    public class_5819 method_59922() { return random; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public float method_17682() { return type.standin$height(); }
    public double method_23320() { return y + type.standin$eyeHeight(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public void standin$setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        standin$setPos(x, y, z);
        standin$setRotation(yaw, pitch);
    }

    public void standin$setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = Math.max(-90, Math.min(90, pitch));
    }

    public class_238 method_5829() {
        double w = type.standin$width() / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.standin$height(), z + w);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public boolean method_24828() { return onGround; }
    public void standin$setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5681() { return sprinting && method_5799(); }

    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }

    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public boolean method_31746() { return !removed; }
    public boolean method_5732() { return true; }
    public boolean method_5810() { return false; }
    public boolean method_7325() { return false; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean standin$invulnerable() { return invulnerable; }
    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 standin$customName() { return customName; }
    public class_2561 method_5477() { return customName != null ? customName : type.standin$name(); }
    public class_2561 method_5476() { return method_5477(); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    /**
     * Only the fluid in the block at the feet is checked here, while the game tests fluids against
     * the whole bounding box.
     */
    public boolean method_5799() { return world.method_8316(method_24515()).method_15767(class_3486.field_15517); }
    public boolean standin$inLava() { return world.method_8316(method_24515()).method_15767(class_3486.field_15518); }
    public void method_5646() { fireTicks = 0; }

    /** Entities without health take no damage; items and living entities override. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

    /** Drops a stack at this entity's feet as an item entity. */
    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    /** The unit vector this entity looks along. */
    public class_243 standin$look() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** Walks the look ray from the eyes in small steps to the first non-air block (or fluid). */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // Unlike the game's exact raycast against block outline shapes, this samples the ray every
        // 0.01 blocks and counts any non-air block as a full cube. The hit face comes from the
        // neighbouring cell the ray left, so a diagonal step into a new cell falls back to the up
        // face.
        class_243 eye = method_33571(), look = standin$look();
        class_2338 last = class_2338.method_49638(eye);
        for (double d = 0; d <= maxDistance; d += 0.01) {
            class_243 at = eye.method_1019(look.method_1021(d));
            class_2338 pos = class_2338.method_49638(at);
            if (pos.equals(last) && d > 0) continue;
            boolean hit = !world.method_8320(pos).method_26215() || includeFluids && !world.method_8316(pos).method_15769();
            if (hit) return new class_3965(at, standin$face(last, pos), pos, d == 0);
            last = pos;
        }
        class_243 end = eye.method_1019(look.method_1021(maxDistance));
        // A miss always reports the up face here, where the game takes the face from the ray's
        // direction.
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49638(end));
    }

    private static class_2350 standin$face(class_2338 from, class_2338 to) {
        for (class_2350 d : class_2350.values()) {
            if (to.method_10263() + d.method_10148() == from.method_10263() && to.method_10264() + d.method_10164() == from.method_10264()
                    && to.method_10260() + d.method_10165() == from.method_10260()) return d;
        }
        return class_2350.field_11036;
    }

    /** One tick: fluids and fire, then motion (server players are moved by their client instead). */
    public void method_5773() {
        if (method_5799()) {
            field_6017 = 0;
            method_5646();
        }
        if (standin$inLava()) {
            fireTicks = Math.max(fireTicks, 300);
            if (world instanceof class_3218 sw) method_64397(sw, new class_1282(class_8111.field_42338), 4);
        }
        if (fireTicks > 0 && !removed) {
            if (fireTicks % 20 == 0 && world instanceof class_3218 sw) method_64397(sw, new class_1282(class_8111.standin$ON_FIRE), 1);
            fireTicks--;
        }
        if (!removed) standin$move();
    }

    protected boolean standin$moves() { return true; }
    protected double standin$gravity() { return 0.08; }

    private boolean solidAt(double x, double y, double z) {
        return !world.method_8320(class_2338.method_49637(x, y, z)).method_26215();
    }

    private void standin$move() {
        if (!standin$moves()) {
            onGround = solidAt(x, y - 0.001, z);
            return;
        }
        double vx = velocity.field_1352, vy = velocity.field_1351, vz = velocity.field_1350;
        // Unlike the game's box collision, only single points are tested here. Sideways motion is
        // never blocked, and a falling entity whose next point is inside a block is lifted to that
        // block's top.
        double nx = x + vx, ny = y + vy, nz = z + vz;
        if (vy <= 0 && solidAt(nx, ny, nz)) ny = Math.floor(ny) + 1;
        onGround = vy <= 0 && solidAt(nx, ny - 0.001, nz);
        if (vy < 0 && !onGround) field_6017 -= ny - y;
        if (onGround) field_6017 = 0;
        standin$setPos(nx, ny, nz);
        double drag = onGround ? 0.546 : 0.91;
        vy = onGround ? 0 : (vy - standin$gravity()) * 0.98;
        vx = Math.abs(vx * drag) < 0.003 ? 0 : vx * drag;
        vz = Math.abs(vz * drag) < 0.003 ? 0 : vz * drag;
        velocity = new class_243(vx, vy, vz);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]";
    }
}
