// Stand-in for the game's NarratableEntry (the game cannot be had here): nothing is narrated.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    NarrationPriority narrationPriority();

    void updateNarration(NarrationElementOutput output);

    enum NarrationPriority {
        NONE,
        HOVERED,
        FOCUSED
    }
}
