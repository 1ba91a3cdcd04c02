// Stand-in for Minecraft's StructureAccessor: the structures placed in one world, each with its box.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5138 {
    private final List<class_3449> placed = new ArrayList<>();

    public void standin$place(class_3195 structure, class_238 box) {
        placed.add(new class_3449(structure, box));
    }

    public class_3449 method_28388(class_2338 pos, class_3195 structure) {
        for (class_3449 start : placed) {
            if (start.structure() == structure && start.box().method_1008(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)) {
                return start;
            }
        }
        return class_3449.field_16713;
    }
}
