// Stand-in for the game's ResourceManagerReloadListener (the game cannot be had here): run on each client reload.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
