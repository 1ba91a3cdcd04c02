// Stand-in for Minecraft's SignBlockEntity: four lines a side, edited by the player allowed to edit it.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class class_2625 {
    private final class_2338 pos;
    private final class_2561[] front = new class_2561[4];
    private final class_2561[] back = new class_2561[4];
    private UUID editor;

    public class_2625(class_2338 pos, class_2680 state) {
        this.pos = pos;
        Arrays.fill(front, class_2561.method_43470(""));
        Arrays.fill(back, class_2561.method_43470(""));
    }

    public class_2338 method_11016() { return pos; }

    /** Who may edit next (set when a sign's edit screen opens for a player). */
    public void standin$setEditor(UUID editor) { this.editor = editor; }
    public List<class_2561> standin$lines(boolean front) { return List.of(front ? this.front : back); }

    /** Writes the messages onto one side when the player is the sign's editor, which ends the edit. */
    public void method_49836(class_1657 player, boolean front, List<class_5837> messages) {
        if (player.method_5667().equals(editor)) {
            class_2561[] lines = front ? this.front : back;
            for (int i = 0; i < Math.min(lines.length, messages.size()); i++)
                lines[i] = class_2561.method_43470(messages.get(i).comp_841());
            editor = null;
        }
    }
}
