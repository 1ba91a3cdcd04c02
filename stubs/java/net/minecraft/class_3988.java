// Stand-in for Minecraft's MerchantEntity: a mob with a trading customer that carries out trades.
package net.minecraft;

public class class_3988 extends class_1308 {
    private class_1657 customer;

    public class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    public class_1657 method_8257() { return customer; }
    public void standin$setCustomer(class_1657 customer) { this.customer = customer; }

    public void method_8262(class_1914 offer) {
        standin$afterUsing(offer);
    }

    protected void standin$afterUsing(class_1914 offer) {}
}
