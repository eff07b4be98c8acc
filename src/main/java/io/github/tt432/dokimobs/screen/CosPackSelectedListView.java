/*
 * Shows the entities picked in CosPackEntitiesListPanel as the same four-column icon grid and
 * removes an entry when it is clicked. The view keeps no list of its own: it uses the panel's
 * list, so adds there and removals here change the same data. drawPanel works out the visible rows
 * from scrollDistance, draws each icon, and records the icon under the cursor, which mouseClicked
 * then removes.
 */
package io.github.tt432.dokimobs.screen;

import io.github.tt432.eyelib.bridge.client.ClientFrameTimePort;
import io.github.tt432.eyelib.bridge.client.ClientTickHandler;
import io.github.tt432.eyelib.client.gui.manager.EyelibManagerScreen;

import java.util.List;

import lombok.Getter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.gui.widget.ScrollPanel;

public class CosPackSelectedListView extends ScrollPanel {
    /**
     * Shared, not copied: the panel appends to it and this view removes from it.
     */
    private final List<CosPackEntitiesListPanel.EntityButton> selected;
    private final Font font;

    public CosPackSelectedListView(Minecraft client, Font font, int width, int height, int top, int left,
                                   List<CosPackEntitiesListPanel.EntityButton> selected) {
        super(client, width, height, top, left);
        this.selected = selected;
        this.font = font;
    }

    private int buttonsPerLine() {
        return 4;
    }

    private int lineAmount() {
        // Zero-based index of the last row; with nothing selected, -1 / 4 truncates to 0, so the
        // content height stays one row.
        return (selected.size() - 1) / buttonsPerLine();
    }

    private int slotSize() {
        // Four equal columns inside the border; the screen gives this view the same width as the
        // panel, so the slots match in size.
        return (width - border * 2) / buttonsPerLine();
    }

    @Override
    protected int getContentHeight() {
        return (lineAmount() + 1) * slotSize();
    }

    @Getter
    private CosPackEntitiesListPanel.EntityButton hoverButton;

    @Override
    protected void drawPanel(GuiGraphicsExtractor guiGraphics, int entryRight, int relativeY, int mouseX, int mouseY) {
        var slotSize = slotSize();

        // Rows that fit plus two, so the partly visible rows at both edges also draw.
        var renderLine = (height - border * 2) / slotSize + 2;

        float iconBorder = slotSize / 30f;

        var iconSize = slotSize - iconBorder * 2;

        int index;

        // Whole rows scrolled past; the remainder of scrollDistance shifts the drawn rows up
        // inside the first slot.
        int line = (int) (scrollDistance / slotSize);

        hoverButton = null;

        if (lineAmount() >= line)
            for (int row = 0; row < renderLine; row++)
                for (int column = 0; column < buttonsPerLine(); column++) {
                    // Stops the row at the end of the list; later rows stop at their first column.
                    if ((index = (line + row) * buttonsPerLine() + column) >= selected.size()) break;

                    int x = Math.round(left + border + column * slotSize + iconBorder);
                    int y = Math.round(top + border - (scrollDistance % slotSize) + row * slotSize + iconBorder);
                    int s = Math.round(iconSize);
                    var entityButton = selected.get(index);
                    var hover = EyelibManagerScreen.hover(x, y, slotSize, slotSize, mouseX, mouseY);

                    float a;

                    if (!selected.contains(entityButton))
                        a = entityButton.animator.getTime(ClientTickHandler.getTick(),
                                ClientFrameTimePort.getGameTimeDeltaPartialTick(), hover);
                    else a = 1;

                    renderEntityButton(guiGraphics, x, y, s, a, entityButton);

                    // Only the inset icon area counts as a hit, not the slot's margin.
                    if (EyelibManagerScreen.hover(x, y, iconSize, iconSize, mouseX, mouseY))
                        hoverButton = entityButton;
                }
    }

    /**
     * Draws the background frame, then the selected frame tinted with alpha a in the top byte of
     * the color, then the icon inset 4 px on each side.
     */
    public static void renderEntityButton(GuiGraphicsExtractor guiGraphics, int x, int y, int s, float a,
                                          CosPackEntitiesListPanel.EntityButton entityButton) {
        guiGraphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("eyelib", "gui_bg_nine"),
                x, y, s, s
        );

        int alphaColor = (int) (a * 255) << 24 | 0x00FFFFFF;

        guiGraphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("eyelib", "gui_bg_nine_selected"),
                x, y, s, s, alphaColor
        );

        guiGraphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                entityButton.icon,
                x + 4, y + 4, s - 8, s - 8
        );
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The superclass handles scroll bar clicks first, and those never remove an entry.
        if (super.mouseClicked(event, doubleClick)) return true;

        if (hoverButton != null) {
            // Once removed, the entry can be added again from the panel, where it goes back to its
            // hover fade.
            selected.remove(hoverButton);
            return true;
        }

        return false;
    }

    @Override
    public NarratableEntry.NarrationPriority narrationPriority() {
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void updateNarration(NarrationElementOutput narrationElementOutput) {
        // None
    }
}
