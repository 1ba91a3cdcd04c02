// Stand-in for Minecraft's LivingEntity: health, damage and death, status effects, attributes, equipment, pushing.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private float health = 20;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private boolean sleeping, dead;
    private int deathTime;
    /** The hand raised with a blocking item and that item's blocks-attacks component; null when not blocking. */
    public class_1268 standin$blockingHand;
    public class_10707 standin$blocking;
    public class_1268 standin$swungHand;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes.put(class_5134.field_23719, new class_1324(class_5134.field_23719));
        attributes.put(class_5134.field_23721, new class_1324(class_5134.field_23721));
    }

    public float standin$getHealth() { return health; }

    @Override
    public boolean method_5805() { return !method_31481() && health > 0; }

    @Override
    public boolean method_5810() { return method_5805() && !method_7325(); }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public boolean method_6092(class_1293 effect) {
        // Unlike the game, an equal or higher amplifier replaces the old effect outright, even
        // with a shorter duration. A weaker one is dropped rather than kept hidden for later.
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void standin$equip(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.standin$MAINHAND : class_1304.standin$OFFHAND);
    }

    public void standin$setStackInHand(class_1268 hand, class_1799 stack) {
        standin$equip(hand == class_1268.field_5808 ? class_1304.standin$MAINHAND : class_1304.standin$OFFHAND, stack);
    }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public void method_6104(class_1268 hand) { standin$swungHand = hand; }

    /** A jump only gives the upward push; the motion does the rest. */
    public void method_6043() {
        class_243 v = method_18798();
        method_18800(v.field_1352, 0.42, v.field_1350);
    }

    public boolean method_6113() { return sleeping; }
    public void standin$setSleeping(boolean sleeping) { this.sleeping = sleeping; }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (standin$invulnerableTo(source) || dead) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (sleeping) sleeping = false;
        // While blocking, any hit with an attacker is stopped in full here, whatever its
        // direction. The game checks the angle and the component's damage reductions.
        if (standin$blocking != null && standin$blockingHand != null && source.method_5529() != null) {
            standin$blocking.method_67204(world, method_5998(standin$blockingHand), this, standin$blockingHand, amount);
            return false;
        }
        // No armor, resistance or hurt cooldown applies here, so the full amount comes off health.
        health = Math.max(0, health - amount);
        if (health <= 0) standin$die(source);
        return true;
    }

    protected boolean standin$invulnerableTo(class_1282 source) {
        return method_31481() || standin$invulnerable();
    }

    /** Death: fired once, when health has reached 0. */
    protected void standin$die(class_1282 source) {
        if (dead) return;
        dead = true;
        sleeping = false;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().standin$tick()) it.remove();
        }
        if (dead && !(this instanceof class_1657) && ++deathTime >= 20) method_31472();
        if (method_5805()) standin$pushAway();
    }

    /** Living entities that overlap push each other apart, each only if it is pushable. */
    private void standin$pushAway() {
        class_238 box = method_5829();
        for (class_1297 other : method_73183().standin$entities()) {
            if (other == this || !(other instanceof class_1309) || !box.method_994(other.method_5829())) continue;
            double dx = other.method_23317() - method_23317(), dz = other.method_23321() - method_23321();
            double f = Math.max(Math.abs(dx), Math.abs(dz));
            if (f < 0.01) continue;
            f = Math.sqrt(f);
            double g = Math.min(1, 1 / f);
            dx = dx / f * g * 0.05;
            dz = dz / f * g * 0.05;
            if (method_5810()) standin$push(this, -dx, -dz);
            if (other.method_5810()) standin$push(other, dx, dz);
        }
    }

    private static void standin$push(class_1297 e, double dx, double dz) {
        class_243 v = e.method_18798();
        e.method_18800(v.field_1352 + dx, v.field_1351, v.field_1350 + dz);
    }
}
