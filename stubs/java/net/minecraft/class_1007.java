// Stand-in for PlayerEntityRenderer: fills a render state from a player and poses the player model with it.
package net.minecraft;

public class class_1007 {
    public final class_591 standin$model = new class_591();

    /** Renders one player: state from the entity, then the model's pose; answers the state used. */
    public class_10055 standin$render(class_11890 entity, float tickDelta) {
        class_10055 state = new class_10055();
        method_62604(entity, state, tickDelta);
        standin$model.method_62110(state);
        return state;
    }

    public void method_62604(class_11890 entity, class_10055 state, float tickDelta) {
        state.field_53412 = entity instanceof class_1297 e && e.method_5681();
    }
}
