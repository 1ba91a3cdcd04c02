// Stand-in for Minecraft's PlayerEntity: name and offline UUID, inventory and screen handlers, abilities and game
// mode, experience levels, dropping items, sleeping, and messages shown to the player.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.ladysnake.cca.internal.StandInCca;

public class class_1657 extends class_1309 implements class_11890 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public final class_1723 field_7498;
    public class_1703 field_7512;
    public int field_7520;
    protected class_1934 gameMode = class_1934.standin$SURVIVAL;
    /** Messages shown to this player (chat and action bar), newest last. */
    public final List<class_2561> standin$messages = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(class_1299.standin$PLAYER, world);
        this.name = name;
        // The UUID is always the offline one derived from the name; Minecraft's player takes its
        // UUID from its game profile.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.field_7498 = new class_1723(inventory, this);
        this.field_7512 = field_7498;
        method_5996(class_5134.field_23719).standin$setBase(0.1);
        method_5996(class_5134.field_23721).standin$setBase(1);
        StandInCca.attach(this);
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override
    public class_2561 method_5476() {
        return standin$customName() != null ? standin$customName() : method_5477();
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }

    @Override
    public boolean method_7325() { return gameMode == class_1934.field_9219; }

    @Override
    protected boolean standin$invulnerableTo(class_1282 source) {
        return super.standin$invulnerableTo(source) || abilities.standin$invulnerable;
    }

    /** Hands and armor live in the inventory: the selected hotbar slot, 36-39 armor, 40 the offhand. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.standin$MAINHAND ? inventory.method_5438(inventory.standin$selected()) : super.method_6118(slot);
    }

    @Override
    public void standin$equip(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.standin$MAINHAND) inventory.method_5447(inventory.standin$selected(), stack);
        else super.standin$equip(slot, stack);
    }

    /**
     * Only the level count changes; Minecraft also resets the experience progress and total once
     * levels fall below zero.
     */
    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    /**
     * Fixed reach by game mode that ignores attribute modifiers; Minecraft reads the block
     * interaction range attribute.
     */
    public double method_55754() {
        return gameMode == class_1934.standin$CREATIVE ? 5.0 : 4.5;
    }

    /**
     * Records every message; Minecraft's base player class ignores it and only the server player
     * sends it.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        standin$messages.add(message);
    }

    public void method_7358() {
        standin$setSleeping(false);
    }

    /** Throws a stack from the eyes, forward along the look or in a random direction; spawned on the server. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        if (retainOwnership) item.standin$setThrower(this);
        class_5819 r = method_59922();
        if (throwRandomly) {
            double f = r.method_43057() * 0.5, a = r.method_43057() * Math.PI * 2;
            item.method_18800(-Math.sin(a) * f, 0.2, Math.cos(a) * f);
        } else {
            class_243 look = standin$look();
            item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        }
        if (!method_73183().method_8608()) method_73183().method_8649(item);
        return item;
    }
}
