// Stand-in for PlayerEntityModel: the biped model posed from a player's render state.
package net.minecraft;

public class class_591 extends class_572<class_10055> {
    @Override
    public void method_62110(class_10055 state) {
        super.method_62110(state);
    }
}
