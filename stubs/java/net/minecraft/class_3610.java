// Stand-in for Minecraft's FluidState: the fluid in a block, tested against fluid tags.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) { this.fluid = fluid; }
    public boolean method_15769() { return fluid == class_3612.field_15906; }
    public boolean method_15767(class_6862<class_3611> tag) { return tag.standin$contains(fluid); }

    @Override
    public String toString() {
        return "FluidState{" + fluid + "}";
    }
}
