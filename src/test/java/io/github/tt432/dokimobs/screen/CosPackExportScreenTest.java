/*
 * Drives the cospack export screen through frames drawn by hand. The constructor presses E, posts
 * a frame event so the screen opens, and then waits for loading to end. Each frame call draws into
 * a fresh GuiGraphicsExtractor, and the tests read its sprites and tooltip to find icons and click
 * them.
 */
package io.github.tt432.dokimobs.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mojang.blaze3d.platform.InputConstants;

import io.github.tt432.dokimobs.StartTest;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CosPackExportScreenTest {
    CosPackExportScreen screen;

    CosPackExportScreenTest() throws InterruptedException {
        StandInLauncher.launch(StartTest.PACK);
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E));
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
        screen = assertInstanceOf(CosPackExportScreen.class, Minecraft.getInstance().screen);
        // Polls up to 200 times, 10 ms apart and redrawing each time, until no drawn text equals
        // the given string, so loading has ended before any test starts.
        for (int i = 0; i < 200 && frame(0, 0).texts.stream().anyMatch(t -> t.text().equals("正在加载")); i++) Thread.sleep(10);
    }

    GuiGraphicsExtractor frame(int mouseX, int mouseY) {
        var gfx = new GuiGraphicsExtractor();
        screen.extractRenderState(gfx, mouseX, mouseY, 0);
        return gfx;
    }

    List<String> shown(GuiGraphicsExtractor gfx) {
        // Keeps only icon sprite paths, so counts ignore any other sprite.
        return gfx.sprites.stream().map(s -> s.id().getPath()).filter(p -> p.startsWith("icons/")).toList();
    }

    /**
     * Relies on the search box being the screen's first child.
     */
    void search(String text) {
        ((EditBox) screen.children().get(0)).setValue(text);
    }

    /** Hovers the slot's icon, then clicks there. */
    GuiGraphicsExtractor click(GuiGraphicsExtractor gfx, String icon) {
        // The hover frame is drawn before the click, so the returned frame carries that slot's
        // tooltip.
        var sprite = gfx.sprites.stream().filter(s -> s.id().getPath().equals(icon)).findFirst().orElseThrow();
        var hovered = frame(sprite.x(), sprite.y());
        screen.mouseClicked(new MouseButtonEvent(sprite.x(), sprite.y(), 0), false);
        return hovered;
    }

    @Test
    void searchPickAndUnpickMobsToExport() {
        assertEquals(14, shown(frame(0, 0)).size());
        search("zombie");
        var gfx = frame(0, 0);
        assertEquals(List.of("icons/entities/minecraft/zombie"), shown(gfx));

        var hovered = click(gfx, "icons/entities/minecraft/zombie");
        assertEquals(EntityType.ZOMBIE.getDescription(), hovered.tooltip);
        search("l");
        click(frame(0, 0), "icons/entities/minecraft/wolf");
        // Selection keeps click order: zombie first, then the wolf picked from the "l" search.
        assertEquals(List.of("minecraft:zombie", "minecraft:wolf"), screen.panel.getSelected().stream().map(b -> b.key).toList());

        // Picked mobs are drawn again at x above 150; clicking the zombie there removes it from
        // the selection.
        var picked = frame(0, 0).sprites.stream().filter(s -> s.x() > 150 && s.id().getPath().endsWith("zombie")).findFirst().orElseThrow();
        frame(picked.x(), picked.y());
        screen.mouseClicked(new MouseButtonEvent(picked.x(), picked.y(), 0), false);
        assertEquals(List.of("minecraft:wolf"), screen.panel.getSelected().stream().map(b -> b.key).toList());
    }

    @Test
    void onlyMobsWithEntityFileFlagNarrowsTheSearch() {
        search("minecraft:");
        assertEquals(14, shown(frame(0, 0)).size());
        ((Button) screen.children().get(3)).onPress();
        assertEquals(List.of("icons/entities/minecraft/zombie"), shown(frame(0, 0)));
        search("wolf");
        assertEquals(List.of(), shown(frame(0, 0)));
    }
}
