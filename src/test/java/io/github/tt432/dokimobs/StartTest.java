/*
 * Launches the test pack twice and checks that the registries still hold exactly one item, a
 * creative tab that lists only that item, and a single export key mapping on Alt plus E.
 */
package io.github.tt432.dokimobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import io.github.tt432.dokimobs.item.MoeDustItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

public class StartTest {
    /**
     * Shared by the other test classes as the directory each of them launches before its checks.
     */
    public static final Path PACK = Path.of("src/test/resources/pack");

    @Test
    void startRegistersDustTabAndExportKeyOnce() {
        StandInLauncher.launch(PACK);
        // The second launch is what the single-entry registry and key-mapping assertions guard
        // against duplicating.
        StandInLauncher.launch(PACK);

        Item dust = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("dokimobs", "moe_dust"));
        assertInstanceOf(MoeDustItem.class, dust);
        // Counts every item key, so any extra item registered by a launch makes this fail.
        assertEquals(1, BuiltInRegistries.ITEM.keySet().size());
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("dokimobs", "dokimobs"));
        assertEquals(List.of(dust), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        assertEquals(List.of(DMKeys.openExportScreen), KeyMapping.registered());
        assertEquals(KeyModifier.ALT, DMKeys.openExportScreen.getKeyModifier());
        assertEquals(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E), DMKeys.openExportScreen.getKey());
        assertTrue(DMKeys.openExportScreen.getName().startsWith("Open Export"));
    }
}
