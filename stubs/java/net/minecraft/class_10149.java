// Stand-in for ShaderLoader: finds a post effect by its resource assets/<ns>/post_effect/<path>.json on the
// classpath; null where there is none.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_10149 {
    private final Map<class_2960, class_279> loaded = new HashMap<>();

    public class_279 method_62941(class_2960 id, Set<class_2960> availableTargets) {
        return loaded.computeIfAbsent(id, key -> {
            String full = key.toString();
            int colon = full.indexOf(':');
            String path = "assets/" + full.substring(0, colon) + "/post_effect/" + full.substring(colon + 1) + ".json";
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = class_10149.class.getClassLoader();
            return loader.getResource(path) != null ? new class_279(key) : null;
        });
    }
}
