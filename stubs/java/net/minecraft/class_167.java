// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement are obtained.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final List<String> required;
    private final Set<String> obtained = new HashSet<>();

    public class_167(List<String> required) {
        this.required = required;
    }

    public boolean method_740() {
        // Needs every listed criterion; Minecraft's requirements are groups, and any one criterion
        // in each group suffices.
        return !required.isEmpty() && obtained.containsAll(required);
    }

    boolean obtain(String criterion) {
        return required.contains(criterion) && obtained.add(criterion);
    }
}
