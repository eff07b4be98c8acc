// Stand-in for the game's GUI draw recorder (the game cannot be had here): keeps what was drawn so it can be read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Text> texts = new ArrayList<>();
    public final List<Sprite> sprites = new ArrayList<>();
    public Component tooltip;

    /**
     * Font and colour are ignored here; the game draws the text with them.
     */
    public void text(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        blitSprite(pipeline, sprite, x, y, width, height, -1);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        sprites.add(new Sprite(sprite, x, y, width, height, color));
    }

    public void setTooltipForNextFrame(Font font, Component text, int mouseX, int mouseY) {
        tooltip = text;
    }

    public record Text(String text, int x, int y) {
    }

    public record Sprite(Identifier id, int x, int y, int width, int height, int color) {
    }
}
