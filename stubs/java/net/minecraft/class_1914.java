// Stand-in for Minecraft's TradeOffer: what a merchant takes and gives, how often, and the experience it earns.
package net.minecraft;

public class class_1914 {
    private final class_1799 buy, sell;
    private final int maxUses, merchantExperience;
    private int uses;

    public class_1914(class_1799 buy, class_1799 sell, int maxUses, int merchantExperience) {
        this.buy = buy;
        this.sell = sell;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
    }

    public class_1799 standin$buy() { return buy; }
    public class_1799 standin$sell() { return sell; }
    public int standin$uses() { return uses; }
    public int standin$merchantExperience() { return merchantExperience; }
    public boolean standin$disabled() { return uses >= maxUses; }
    public void standin$use() { uses++; }
}
