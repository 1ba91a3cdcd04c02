// Stand-in for Minecraft's SignBlockEntity: a sign the player writes on; the text itself is not kept here.
package net.minecraft;

import java.util.List;

public class class_2625 {
    public class_2625(class_2338 pos, class_2680 state) {
    }

    /** Writing the messages onto one side; the text is not kept. */
    public void method_49836(class_1657 player, boolean front, List<class_5837> messages) {}
}
