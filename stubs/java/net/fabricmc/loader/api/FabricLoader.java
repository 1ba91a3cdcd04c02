// Stand-in for Fabric Loader's FabricLoader: the loader instance and its config directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return standin.loader.Loader.INSTANCE;
    }

    Path getConfigDir();
}
