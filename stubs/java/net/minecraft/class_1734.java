// Stand-in for Minecraft's CraftingResultSlot: holds the crafted result; taking it uses up one of each ingredient.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_1263 input;

    public class_1734(class_1657 player, class_1263 input, class_1263 result, int index, int x, int y) {
        super(result, index, x, y);
        this.input = input;
    }

    @Override
    public boolean method_7680(class_1799 stack) { return false; }

    @Override
    protected void standin$onTake(class_1657 player, class_1799 stack) {
        for (int i = 0; i < input.method_5439(); i++) {
            class_1799 s = input.method_5438(i);
            if (!s.method_7960()) input.method_5447(i, s.method_7947() > 1 ? s.method_46651(s.method_7947() - 1) : class_1799.field_8037);
        }
    }
}
