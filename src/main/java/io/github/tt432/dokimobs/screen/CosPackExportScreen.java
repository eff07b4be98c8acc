/*
 * Opens a screen on a key press where the user searches the entity list, picks entries and exports
 * them as a cos pack. init lays out a search box, the entity list panel, the selected view and two
 * buttons. The search box feeds its text to the panel, the view shares the panel's selected list,
 * and the export button reads that list. Each frame the screen draws a tooltip with the name of
 * the icon that either grid last marked as hovered.
 */
package io.github.tt432.dokimobs.screen;

import io.github.tt432.dokimobs.CosPackFileManager;
import io.github.tt432.dokimobs.CosPackFileV1;
import io.github.tt432.dokimobs.DMKeys;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.importer.entity.BrClientEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderFrameEvent;

public class CosPackExportScreen extends Screen {
    CosPackEntitiesListPanel panel;
    CosPackSelectedListView view;
    int border;

    protected CosPackExportScreen() {
        super(Component.literal("CosPack Export Screen"));
    }

    @EventBusSubscriber(Dist.CLIENT)
    public static final class Events {
        @SubscribeEvent
        public static void onEvent(RenderFrameEvent.Post event) {
            // Polled after every rendered frame; consumeClick takes one pending press of the key
            // each time, so each press opens one new screen.
            if (DMKeys.openExportScreen.consumeClick()) {
                Minecraft.getInstance().setScreen(new CosPackExportScreen());
            }
        }
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void init() {
        super.init();

        // Everything is placed relative to a margin of a tenth of the height, e.g. 24 px on a 240
        // px tall screen.
        border = Math.round(height * 0.1f);

        // round(9 / 0.614) = 15, a field height derived from the 9 px font.
        var inputHeight = Math.round(9 / 0.614f);
        var leftAreaWidth = 120;

        // SearchBar
        var input = new EditBox(
                this.minecraft.fontFilterFishy,
                border, border,
                leftAreaWidth,
                inputHeight,
                Component.empty()
        );

        input.setMaxLength(256);
        input.setBordered(true);
        // Called on every change of the text, passing the full current text to the panel's filter.
        input.setResponder(this::onEdited);
        input.setCanLoseFocus(true);

        // round(1.5) = 2 px gap below the search box.
        var padding = Math.round(inputHeight * 0.1f);

        addRenderableWidget(input);
        // The panel starts below the search box and its gap, and its height is cut by the same
        // amount, so its bottom lines up with the view's at border plus 80% of the height.
        addRenderableWidget(panel = new CosPackEntitiesListPanel(
                Minecraft.getInstance(),
                font,
                leftAreaWidth,
                Math.round(height * 0.8f) - (inputHeight + padding),
                border + (inputHeight + padding),
                border
        ));
        // Placed one margin right of the panel and given the panel's own selected list, so picks
        // and removals show in both at once.
        addRenderableWidget(view = new CosPackSelectedListView(
                Minecraft.getInstance(),
                font,
                leftAreaWidth,
                Math.round(height * 0.8f),
                border,
                border + leftAreaWidth + border,
                panel.getSelected()
        ));
        // Both buttons fill the column right of the view up to one margin from the right edge.
        // This one sits a field and a half above the export button, leaving half a field between
        // them.
        addRenderableWidget(new Button.Builder(
                Component.literal("只显示有 entity 文件的生物"),
                b -> {
                    // Set first, then the list is filtered again with the current search text.
                    panel.onlyEntity = true;
                    panel.update();
                }
        ).pos(
                border * 3 + leftAreaWidth * 2,
                height - inputHeight - border - inputHeight / 2 - inputHeight

        ).size(
                width - (leftAreaWidth * 2 + border * 4),
                inputHeight
        ).build());

        addRenderableWidget(new Button.Builder(
                Component.literal("导出为 cospack"),
                b -> {
                    // Looks up each selected key in ClientEntityManager in selection order, and
                    // the resulting array becomes one CosPackFileV1 that is passed to
                    // CosPackFileManager.export.
                    var file = CosPackFileV1.from(panel.getSelected().stream().map(
                            s -> ClientEntityManager.INSTANCE.get(
                                    s.key
                            )
                    ).toArray(BrClientEntity[]::new));

                    CosPackFileManager.export(file);
                }
        ).pos(
                border * 3 + leftAreaWidth * 2,
                height - inputHeight - border

        ).size(
                width - (leftAreaWidth * 2 + border * 4),
                inputHeight
        ).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(gfx, mouseX, mouseY, partialTick);

        // The hoverButton values come from each grid's last drawPanel; if both are set, the view's
        // tooltip call comes later.
        if (panel.getHoverButton() != null) {
            gfx.setTooltipForNextFrame(
                    font,
                    panel.getHoverButton().name,
                    mouseX,
                    mouseY
            );
        }

        if (view.getHoverButton() != null) {
            gfx.setTooltipForNextFrame(
                    font,
                    view.getHoverButton().name,
                    mouseX,
                    mouseY
            );
        }
    }

    void onEdited(String input) {
        panel.onEdited(input);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while the screen is open.
        return false;
    }
}
