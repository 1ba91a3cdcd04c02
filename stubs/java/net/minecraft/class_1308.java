// Stand-in for Minecraft's MobEntity: goal and target selectors, navigation, look control, target and melee attack.
package net.minecraft;

public class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23719).standin$setBase(0.25);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    private boolean canPickUpLoot, baby;
    public void method_5952(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public void method_7217(boolean baby) { this.baby = baby; }

    /** A melee hit with this mob's attack damage. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        float damage = (float) method_5996(class_5134.field_23721).standin$getValue();
        method_6104(class_1268.field_5808);
        return target.method_64397(world, new class_1282(class_8111.standin$MOB_ATTACK, this, this), damage);
    }

    /** The server-side AI runs after the entity's own tick: targets, goals, then the path step. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_5805() || method_73183().method_8608()) return;
        field_6185.standin$tick();
        field_6201.standin$tick();
        navigation.standin$tick();
    }
}
