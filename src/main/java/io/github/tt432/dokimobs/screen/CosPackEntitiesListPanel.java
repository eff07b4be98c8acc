/*
 * Builds a four-column, scrollable grid of icon buttons for every registered entity type, filters
 * it by a search string, and records the entries the user clicks. The constructor fills the master
 * list on a background thread. onEdited rebuilds the filtered list from it under the same lock,
 * and drawPanel waits for the finished flag before reading either list. On each draw, drawPanel
 * works out the visible rows from scrollDistance, draws them, and stores the entry under the
 * cursor in hoverButton; mouseClicked then adds that entry to the selected list, which
 * CosPackSelectedListView shares by reference.
 */
package io.github.tt432.dokimobs.screen;

import io.github.tt432.eyelib.bridge.client.ClientFrameTimePort;
import io.github.tt432.eyelib.bridge.client.ClientTickHandler;
import io.github.tt432.eyelib.client.gui.manager.EyelibManagerScreen;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.gui.widget.ScrollPanel;

import org.apache.commons.lang3.StringUtils;

public class CosPackEntitiesListPanel extends ScrollPanel {
    /**
     * Holds entries in click order without duplicates. The export screen passes this same instance
     * to the selected view and reads it to build the export.
     */
    @Getter
    private final List<EntityButton> selected = new ArrayList<>();
    private final List<EntityButton> allEntitiesList = new ArrayList<>();
    private final List<EntityButton> filteredEntitiesList = new ArrayList<>();
    /**
     * volatile so the render thread sees the write made by the background scan thread.
     */
    private volatile boolean finished = false;
    /**
     * Public so the screen's button can set it before calling update.
     */
    public boolean onlyEntity = false;
    private Font font;
    /**
     * The last search text, kept so update can run the filter again; it starts empty, which
     * matches every entry.
     */
    String lastSearch;

    public CosPackEntitiesListPanel(Minecraft client, Font font, int width, int height, int top, int left) {
        super(client, width, height, top, left);
        CompletableFuture.runAsync(() -> {
            // onEdited takes the same lock, so a search waits for the scan instead of racing it.
            synchronized (allEntitiesList) {
                // Each key becomes an icon path under the eyelib namespace with the colon turned
                // into a slash, e.g. minecraft:zombie gives
                // eyelib:icons/entities/minecraft/zombie.
                for (var resourceLocation : BuiltInRegistries.ENTITY_TYPE.keySet()) {
                    allEntitiesList.add(new EntityButton(
                            resourceLocation.toString(),
                            BuiltInRegistries.ENTITY_TYPE.getValue(resourceLocation).getDescription(),
                            Identifier.fromNamespaceAndPath(
                                    "eyelib",
                                    "icons/entities/" + resourceLocation.toString().replace(":", "/")
                            )
                    ));
                }

                // Starts with every entry shown, as an empty search would.
                filteredEntitiesList.addAll(allEntitiesList);
            }
            // Set last, so drawing starts only after allEntitiesList and filteredEntitiesList both
            // hold every entry.
            finished = true;
        });

        lastSearch = "";
        this.font = font;
    }

    /**
     * Applies the last search again, so a change to onlyEntity takes effect without new input.
     */
    public void update() {
        onEdited(lastSearch);
    }

    /**
     * An entry is kept when the input is a substring of its registry key or display name. With
     * onlyEntity true, it must also have a client entity.
     */
    void onEdited(String input) {
        synchronized (allEntitiesList) {
            filteredEntitiesList.clear();

            for (var entityButton : allEntitiesList) {
                // StringUtils.contains is true for an empty input, so an empty search keeps every
                // entry that passes the onlyEntity test.
                if ((StringUtils.contains(entityButton.key, input) ||
                        StringUtils.contains(entityButton.name.getString(), input)) &&
                        (!onlyEntity || ClientEntityManager.INSTANCE.get(entityButton.key) != null)) {
                    filteredEntitiesList.add(entityButton);
                }
            }
        }

        // Scrolling goes back to the top because the old offset may lie past the end of a shorter
        // list.
        scrollDistance = 0;
        lastSearch = input;
    }

    private int buttonsPerLine() {
        return 4;
    }

    private int lineAmount() {
        // Zero-based index of the last row: 9 entries give (9 - 1) / 4 = 2. An empty list gives -1
        // / 4, which Java truncates to 0, so one row of height still counts.
        return (filteredEntitiesList.size() - 1) / buttonsPerLine();
    }

    private int slotSize() {
        // Four equal columns inside the border.
        return (width - border * 2) / buttonsPerLine();
    }

    @Override
    protected int getContentHeight() {
        // Rows times slot height, e.g. three rows of 28 px slots give 84.
        return (lineAmount() + 1) * slotSize();
    }

    /**
     * Set again on every draw; it stays null while loading or when the cursor is over no icon.
     */
    @Getter
    private EntityButton hoverButton;

    @Override
    protected void drawPanel(GuiGraphicsExtractor guiGraphics, int entryRight, int relativeY, int mouseX, int mouseY) {
        if (!finished) {
            centeredString(guiGraphics, font, "正在加载", left, top, width, height);
            return;
        }

        var slotSize = slotSize();

        // Rows that fit, plus two so that the partly visible rows at the top and bottom also draw:
        // 192 px inside the border at 28 px slots gives 6 + 2 = 8.
        var renderLine = (height - border * 2) / slotSize + 2;

        // Icon inset on each side: a 28 px slot gives about 0.93, which leaves an icon of about
        // 26.1 px, rounded to 26 when drawn.
        float iconBorder = slotSize / 30f;

        var iconSize = slotSize - iconBorder * 2;

        int index;

        // First visible row and the pixel offset into it: scrollDistance 70 with 28 px slots
        // starts at row 2 and shifts the rows up by 14 px.
        int line = (int) (scrollDistance / slotSize);

        hoverButton = null;

        if (lineAmount() >= line)
            for (int row = 0; row < renderLine; row++)
                for (int column = 0; column < buttonsPerLine(); column++) {
                    // break ends only the column loop; later rows then stop at their first column,
                    // since their indexes are higher.
                    if ((index = (line + row) * buttonsPerLine() + column) >= filteredEntitiesList.size()) break;

                    int x = Math.round(left + border + column * slotSize + iconBorder);
                    int y = Math.round(top + border - (scrollDistance % slotSize) + row * slotSize + iconBorder);
                    int s = Math.round(iconSize);
                    var entityButton = filteredEntitiesList.get(index);
                    // The full slot decides the fade animation, while the smaller icon area
                    // decides hoverButton.
                    var hover = EyelibManagerScreen.hover(x, y, slotSize, slotSize, mouseX, mouseY);

                    float a;

                    // Entries already selected stay at full opacity; the others fade in and out
                    // with hover.
                    if (!selected.contains(entityButton))
                        a = entityButton.animator.getTime(ClientTickHandler.getTick(),
                                ClientFrameTimePort.getGameTimeDeltaPartialTick(), hover);
                    else a = 1;

                    renderEntityButton(guiGraphics, x, y, s, a, entityButton);

                    if (EyelibManagerScreen.hover(x, y, iconSize, iconSize, mouseX, mouseY))
                        hoverButton = entityButton;
                }
    }

    /**
     * Draws the background frame, then the selected frame tinted white with alpha a, then the icon
     * inset by 4 px on each side.
     */
    public static void renderEntityButton(GuiGraphicsExtractor guiGraphics, int x, int y, int s, float a, EntityButton entityButton) {
        guiGraphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                Identifier.fromNamespaceAndPath("eyelib", "gui_bg_nine"),
                x, y, s, s
        );

        // Packs a into the top byte of an ARGB color: an a of 0.5 gives alpha 127, and an a of 1
        // gives 255.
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
        // The superclass handles scroll bar clicks first, so a click on the bar never selects an
        // entry.
        if (super.mouseClicked(event, doubleClick)) return true;

        if (hoverButton != null) {
            // This is the same list the selected view draws, so the pick shows up there at once.
            // An entry already picked is not added again.
            if (!selected.contains(hoverButton)) selected.add(hoverButton);
            return true;
        }

        return false;
    }

    private static void centeredString(GuiGraphicsExtractor guiGraphics, Font font, String string, int x, int y, int w, int h) {
        // Assumes 9 px text, so the text starts 4 px above the box's vertical center.
        int MINECRAFT_FONT_HEIGHT = 9;
        int tw = font.width(string);
        guiGraphics.text(font, string, x + w / 2 - tw / 2, y + h / 2 - MINECRAFT_FONT_HEIGHT / 2, -1);
    }

    @Override
    public NarratableEntry.NarrationPriority narrationPriority() {
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void updateNarration(NarrationElementOutput narrationElementOutput) {
        // None
    }

    /**
     * Tracks a fade value from 0 to 1. It rises by one unit per tick while state is true and falls
     * while it is false, taking animTime ticks end to end.
     */
    @RequiredArgsConstructor
    static class GuiAnimator {
        public final int animTime;

        private float startStamp;
        private float timer;
        private float timerStamp;

        private boolean fadeIn;

        /**
         * Each change of state stores the current timer and time, so a reversed fade starts where
         * the last one stopped. With animTime 5, hovering from tick 100 gives a timer of 2.5 at
         * 102.5, returning 0.5; leaving at that point gives 1.0 at 104, returning 0.2.
         */
        public final float getTime(int tick, float partialTicks, boolean state) {
            var time = tick + partialTicks;

            if (state) {
                if (!fadeIn) {
                    fadeIn = true;
                    timerStamp = timer;
                    startStamp = time;
                }
            } else {
                if (fadeIn) {
                    fadeIn = false;
                    timerStamp = timer;
                    startStamp = time;
                }
            }

            timer = Math.clamp(timerStamp + (fadeIn ? 1 : -1) * (time - startStamp), 0, animTime);

            return Math.clamp(timer / animTime, 0, 1);
        }
    }

    @AllArgsConstructor
    static class EntityButton {
        final String key;
        final Component name;
        final Identifier icon;

        /**
         * Each button has its own animator with a five-tick fade.
         */
        final GuiAnimator animator = new GuiAnimator(5);
    }
}
