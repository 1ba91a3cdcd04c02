// Stand-in for RecipeBookWidget: open or closed; the open state is remembered across screens, as the player's
// recipe book does.
package net.minecraft;

public class class_507<T extends class_1703> {
    /** Whether the recipe book was left open (the player's recipe book setting). */
    public static boolean standin$rememberedOpen;
    private final T handler;
    private boolean open;
    private int parentWidth, parentHeight;

    public class_507(T handler) {
        this.handler = handler;
    }

    public void method_2597(int parentWidth, int parentHeight, class_310 client, boolean narrow) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.open = standin$rememberedOpen;
    }

    public boolean method_2605() {
        return open;
    }

    public void method_2591() {
        open = !open;
        standin$rememberedOpen = open;
    }

    public T standin$handler() { return handler; }

    public void standin$render(class_332 context) {
        if (!open) return;
        int x = (parentWidth - 147) / 2 - 86;
        int y = (parentHeight - 166) / 2;
        context.method_25294(x, y, x + 147, y + 166, 0xFFC6C6C6);
    }
}
