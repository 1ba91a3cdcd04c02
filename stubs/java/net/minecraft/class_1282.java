// Stand-in for Minecraft's DamageSource: a damage type plus the entity that dealt it and the one to blame.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source, attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8110> type) {
        this(type, null, null);
    }

    public class_5321<class_8110> standin$type() { return type; }
    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    public boolean method_49708(class_5321<class_8110> key) { return type == key; }
    public boolean method_48789(class_6862<class_8110> tag) { return tag.standin$contains(type); }

    @Override
    public String toString() { return "DamageSource (" + type.method_29177() + ")"; }
}
