// Stand-in for Minecraft's SignBlockEntity: a sign the player writes on; the text itself is not kept here.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public class class_2625 {
    public class_2625(class_2338 pos, class_2680 state) {
    }

    /** Who may edit next (set when a sign's edit screen opens for a player); nothing reads it here. */
    public void standin$setEditor(UUID editor) {}

    /** Writing the messages onto one side; the text is not kept. */
    public void method_49836(class_1657 player, boolean front, List<class_5837> messages) {}
}
