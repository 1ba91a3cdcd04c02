// Stand-in for HandledScreen: a container screen that draws each slot of its screen handler and its title.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected final T standin$handler;
    protected final class_1661 standin$inventory;
    public int standin$x, standin$y;
    protected int standin$backgroundWidth = 176, standin$backgroundHeight = 166;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.standin$handler = handler;
        this.standin$inventory = inventory;
    }

    @Override
    protected void method_25426() {
        standin$x = (field_22789 - standin$backgroundWidth) / 2;
        standin$y = (field_22790 - standin$backgroundHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike Minecraft, no slot highlight, player inventory title, held stack or tooltip is
        // drawn.
        super.method_25394(context, mouseX, mouseY, delta);
        var m = context.method_51448();
        m.pushMatrix();
        m.translate(standin$x, standin$y);
        for (class_1735 slot : standin$handler.field_7761) method_2385(context, slot, mouseX, mouseY);
        context.method_51430(field_22793, field_22785.method_30937(), 8, 6, 0xFF404040, false);
        m.popMatrix();
    }

    /** The slot's item, and its count as text when above one. */
    protected void method_2385(class_332 context, class_1735 slot, int mouseX, int mouseY) {
        class_1799 stack = slot.field_7871.method_5438(slot.method_34266());
        context.standin$drawItem(stack, slot.field_7873, slot.field_7872);
        if (stack.method_7947() > 1) {
            String count = String.valueOf(stack.method_7947());
            context.method_51433(field_22793, count, slot.field_7873 + 17 - field_22793.method_1727(count),
                    slot.field_7872 + 9, 0xFFFFFFFF, true);
        }
    }
}
