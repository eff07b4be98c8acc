// Stand-in for the game's EditBox (the game cannot be had here): a text value that tells its responder of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox implements Renderable {
    private final Font font;
    private final int x;
    private final int y;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = s -> {
    };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Ignored here; in the game false stops the box drawing its border.
     */
    public void setBordered(boolean bordered) {
    }

    /**
     * Also ignored here, unlike the game.
     */
    public void setCanLoseFocus(boolean canLoseFocus) {
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        responder.accept(this.value);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        gfx.text(font, value, x + 4, y + 4, -1);
    }
}
