// Stand-in for the game's Renderable and click listener (the game cannot be had here): what a screen hands on to its widgets.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

public interface Renderable {
    void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick);

    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }
}
