// Stand-in for the mod loader's Dist (NeoForge, not served).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
