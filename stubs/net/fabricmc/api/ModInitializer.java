// Stand-in for the host (Fabric Loader): the main entrypoint's type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
