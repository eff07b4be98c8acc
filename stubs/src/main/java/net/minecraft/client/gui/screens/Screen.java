// Stand-in for the game's Screen (the game cannot be had here): sized on init, hands drawing and clicks to its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    private final List<Renderable> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    /**
     * The title is dropped here; the game's screen keeps it for getTitle.
     */
    protected Screen(Component title) {
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.fontFilterFishy;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Renderable> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Renderable> children() {
        return children;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        for (Renderable child : children) child.extractRenderState(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Renderable child : children) {
            // Unlike the game, the widget that takes the click is not made the focused one.
            if (child.mouseClicked(event, doubleClick)) return true;
        }
        return false;
    }

    public boolean isPauseScreen() {
        return true;
    }
}
