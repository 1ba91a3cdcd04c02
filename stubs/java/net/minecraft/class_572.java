// Stand-in for BipedEntityModel: head, body and arms, posed from a render state each frame.
package net.minecraft;

public class class_572<T extends class_10034> {
    public final class_630 field_3398 = new class_630(0f, 0f);
    public final class_630 field_3391 = new class_630(0f, 0f);
    public final class_630 field_3401 = new class_630(2f, 0f);
    public final class_630 field_27433 = new class_630(2f, 0f);

    /** Starts from the rest pose; a swimming body looks ahead with its head tilted up. */
    public void method_62110(T state) {
        field_3398.standin$reset();
        field_3391.standin$reset();
        field_3401.standin$reset();
        field_27433.standin$reset();
        if (state.field_53412) field_3398.field_3654 = -(float) Math.PI / 4f;
    }
}
