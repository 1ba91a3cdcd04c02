// Stand-in for Fabric Loader's ModInitializer: the `main` entrypoint, called by standin.loader.Loader.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
