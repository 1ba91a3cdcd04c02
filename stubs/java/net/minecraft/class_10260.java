// Stand-in for RecipeBookScreen: a container screen with a recipe book and the button that toggles it.
package net.minecraft;

public class class_10260<T extends class_1703> extends class_465<T> {
    public static final class_2960 standin$BOOK_BUTTON = class_2960.method_60656("recipe_book/button");
    private final class_507<?> field_54474;

    public class_10260(T handler, class_507<?> recipeBook, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_54474 = recipeBook;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Narrow is always false here, where the game passes true for a narrow screen width.
        field_54474.method_2597(field_22789, field_22790, field_22787, false);
        method_37063(new class_344(standin$x + 5, field_22790 / 2 - 49, 20, 18, standin$BOOK_BUTTON,
                button -> field_54474.method_2591()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_54474.standin$render(context);
    }
}
