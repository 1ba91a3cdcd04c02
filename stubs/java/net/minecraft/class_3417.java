// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered under their vanilla ids.
package net.minecraft;

/**
 * Registers each listed sound in the sound-event registry when the class loads, under a minecraft
 * id; only these exist here.
 */
public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14622 = ref("block.note_block.pling");
    public static final class_6880.class_6883<class_3414> field_15204 = ref("block.note_block.hat");
    public static final class_6880.class_6883<class_3414> field_18311 = ref("block.note_block.bit");
    public static final class_6880.class_6883<class_3414> field_15152 = ref("entity.generic.explode");

    /** What eating plays (the food consumable's sound). */
    public static final class_6880.class_6883<class_3414> standin$GENERIC_EAT = ref("entity.generic.eat");
    public static final class_3414 field_14627 = of("entity.experience_orb.pickup");
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_15008 = of("entity.villager.no");
    public static final class_3414 field_38068 = of("entity.warden.heartbeat");
    public static final class_3414 field_15095 = of("entity.slime.squish");
    public static final class_3414 field_15203 = of("entity.elder_guardian.curse");
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_17481 = of("item.book.page_turn");
    public static final class_3414 field_15197 = of("entity.item.pickup");
    public static final class_3414 field_19149 = of("entity.generic.drink");
    public static final class_3414 field_14703 = of("ui.toast.challenge_complete");
    public static final class_3414 field_15175 = of("entity.villager.ambient");
    public static final class_3414 field_15139 = of("entity.zombie.ambient");
    public static final class_3414 field_15174 = of("entity.zombie_villager.ambient");
    public static final class_3414 field_19344 = of("ambient.cave");
    public static final class_3414 field_14701 = of("block.lever.click");
    public static final class_3414 field_14941 = of("entity.illusioner.mirror_move");
    public static final class_3414 field_14815 = of("entity.villager.yes");

    private class_3417() {}

    private static class_3414 of(String id) { return ref(id).comp_349(); }

    private static class_6880.class_6883<class_3414> ref(String id) {
        class_2960 key = class_2960.method_60656(id);
        return class_7923.field_41172.standin$add(key, class_3414.method_47908(key));
    }
}
