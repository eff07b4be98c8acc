// Stand-in for the mod loader's KeyConflictContext (NeoForge, not served).
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL,
    GUI,
    IN_GAME
}
