// Stand-in for Minecraft's VillagerEntity: villager data, trade experience and the level-up that follows trading.
package net.minecraft;

public class class_1646 extends class_3988 {
    private static final int[] LEVEL_XP = {0, 10, 70, 150, 250};
    private class_3850 data = new class_3850(class_7923.standin$VILLAGER_TYPE.method_46747(class_3854.field_17073),
            class_7923.standin$VILLAGER_PROFESSION.method_46747(class_3852.standin$NONE), 1);
    private class_1657 field_18530;
    private int experience, levelUpTimer;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23719).standin$setBase(0.5);
    }

    public class_3850 method_7231() { return data; }
    public void method_7195(class_3850 data) { this.data = data; }

    /** Trades earn experience; once there is enough for the next level, the villager levels up 40 ticks later. */
    @Override
    protected void standin$afterUsing(class_1914 offer) {
        experience += offer.standin$merchantExperience();
        field_18530 = method_8257();
        int level = data.comp_3522();
        if (level < 5 && experience >= LEVEL_XP[level] && levelUpTimer <= 0) levelUpTimer = 40;
    }

    public void method_16918(class_3218 world) {
        method_7195(data.method_16920(data.comp_3522() + 1));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_8257() == null && levelUpTimer > 0 && --levelUpTimer == 0 && method_73183() instanceof class_3218 sw)
            method_16918(sw);
    }
}
