// Stand-in for the mod loader's ScrollPanel (NeoForge, not served): draws through drawPanel, takes clicks on its scroll bar only.
package net.neoforged.neoforge.client.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class ScrollPanel implements Renderable, NarratableEntry {
    private static final int BAR_WIDTH = 6;

    protected final Minecraft client;
    protected final int width;
    protected final int height;
    protected final int top;
    protected final int left;
    protected int border = 4;
    protected float scrollDistance;

    public ScrollPanel(Minecraft client, int width, int height, int top, int left) {
        this.client = client;
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
    }

    protected abstract int getContentHeight();

    protected abstract void drawPanel(GuiGraphicsExtractor gfx, int entryRight, int relativeY, int mouseX, int mouseY);

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        // Only calls drawPanel, while NeoForge's ScrollPanel also clips to its area and draws the
        // background and scroll bar; here scrollDistance never changes by wheel or drag.
        drawPanel(gfx, left + width - BAR_WIDTH, top + border - (int) scrollDistance, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return event.button() == 0 && event.x() >= left + width - BAR_WIDTH && event.x() < left + width
                && event.y() >= top && event.y() < top + height;
    }
}
