// Stand-in for the mod loader's KeyModifier (NeoForge, not served).
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE
}
