// Stand-in for Minecraft's ItemTags: swords and axes, holding the vanilla weapons.
package net.minecraft;

public final class class_3489 {
    /**
     * Members are fixed here; Minecraft fills these tags from data packs.
     */
    public static final class_6862<class_1792> field_42611 = of("swords").standin$add(class_1802.field_8091,
            class_1802.field_8528, class_1802.field_8371, class_1802.field_8802);
    public static final class_6862<class_1792> field_42612 = of("axes").standin$add(class_1802.field_8406,
            class_1802.field_8062, class_1802.field_8475, class_1802.field_8556);

    private class_3489() {}

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(id));
    }
}
