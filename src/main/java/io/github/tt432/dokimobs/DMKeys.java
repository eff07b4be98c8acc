/*
 * Declares one client key mapping, Alt+E while in game, in a category named after the mod id. It
 * is registered when NeoForge fires the key-mapping registration event.
 */
package io.github.tt432.dokimobs;

import com.mojang.blaze3d.platform.InputConstants;

import lombok.experimental.UtilityClass;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

@UtilityClass
public class DMKeys {
    /**
     * IN_GAME means the binding is active only when no screen is open; the label string is used as
     * given.
     */
    public static final KeyMapping openExportScreen = new KeyMapping(
            "Open Export Scrren",
            KeyConflictContext.IN_GAME,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E),
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(Dokimobs.MOD_ID, Dokimobs.MOD_ID))
    );

    /**
     * The nested subscriber limits registration to the client side.
     */
    @EventBusSubscriber(Dist.CLIENT)
    public static final class Events {
        @SubscribeEvent
        public static void onEvent(RegisterKeyMappingsEvent event) {
            event.register(openExportScreen);
        }
    }
}
