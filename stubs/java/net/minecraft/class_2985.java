// Stand-in for Minecraft's PlayerAdvancementTracker: one player's progress, criterion by criterion.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Progress is kept only in memory here, unlike Minecraft, which saves it.
 */
public class class_2985 {
    private class_3222 field_13391;
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.field_13391 = owner;
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.comp_1919(), id -> new class_167(advancement.comp_1920().criteria()));
    }

    public boolean method_12878(class_8779 advancement, String criterionName) {
        return method_12882(advancement).obtain(criterionName);
    }
}
