// Stand-in for the mod loader's ModConfig (NeoForge, not served): the kinds of config file.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        COMMON
    }
}
