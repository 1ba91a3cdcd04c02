// Stand-in for Minecraft's TradeOffer: a trade and the experience it earns the merchant.
package net.minecraft;

public class class_1914 {
    private final int merchantExperience;

    public class_1914(class_1799 buy, class_1799 sell, int maxUses, int merchantExperience) {
        this.merchantExperience = merchantExperience;
    }

    public int standin$merchantExperience() { return merchantExperience; }
}
