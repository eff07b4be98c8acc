// Stand-in for the game's NarrationElementOutput (the game cannot be had here): nothing is narrated.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
