/*
 * Tests the mod's molang queries by calling each by name through MolangMappings, with a scope
 * whose host is the entity. Every query returns a float: 0 or 1 for flags, the warden's anger
 * level, and sheep wool colour channels in 0 to 1.
 */
package io.github.tt432.dokimobs.molang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.tt432.dokimobs.StartTest;
import io.github.tt432.eyelib.molang.MolangScope;
import io.github.tt432.eyelib.molang.mapping.MolangMappings;


import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class DokiMolangQueriesTest {
    final ServerLevel level = new ServerLevel();

    DokiMolangQueriesTest() {
        StandInLauncher.launch(StartTest.PACK);
    }

    static float query(String name, Entity host) {
        var scope = new MolangScope(host);
        scope.set("variable.partial_tick", 0.5f);
        return MolangMappings.call("query." + name, scope);
    }

    @Test
    void queriesAnswerByNameFromTheRenderedEntity() {
        var pillager = new LivingEntity(EntityType.PILLAGER, level);
        level.addFreshEntity(pillager);
        assertEquals(0f, query("doki_holding_crossbow", pillager));
        pillager.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new CrossbowItem(new Item.Properties())));
        assertEquals(1f, query("doki_holding_crossbow", pillager));

        assertEquals(0f, query("carryon", pillager));
        var carried = new LivingEntity(EntityType.PILLAGER, level);
        carried.setId(pillager.getId());
        // A second entity that shares the added pillager's id but is not itself in the level
        // answers 1, while the added pillager answers 0.
        assertEquals(1f, query("carryon", carried));

        var warden = new Warden(EntityType.WARDEN, level);
        warden.setClientAngerLevel(80);
        assertEquals(80f, query("doki_warden_anger", warden));
        assertEquals(0f, query("doki_warden_anger", pillager));
        warden.tickCount = 185;
        // The sonic boom flag needs both a started animation and the right tick: started at 100,
        // it reads 1 at tickCount 185 and 0 at 186.
        assertEquals(0f, query("doki_warden_sonic_boom", warden));
        warden.sonicBoomAnimationState.start(100);
        assertEquals(1f, query("doki_warden_sonic_boom", warden));
        warden.tickCount = 186;
        assertEquals(0f, query("doki_warden_sonic_boom", warden));
    }

    @Test
    void sheepWoolFollowsDyeWhiteAndJebRainbow() {
        var sheep = new Sheep(EntityType.SHEEP, level);
        assertEquals(0.9019608f, query("doki_sheep_wool_g", sheep));
        sheep.setColor(DyeColor.RED);
        assertEquals(132 / 255f, query("doki_sheep_wool_r", sheep));
        assertEquals(34 / 255f, query("doki_sheep_wool_g", sheep));
        assertEquals(28 / 255f, query("doki_sheep_wool_b", sheep));

        sheep.setCustomName(Component.literal("jeb_"));
        sheep.tickCount = 60;
        // With the name jeb_ and tickCount 60, the blend fraction is (60 % 25 + 0.5) / 25 = 0.42,
        // taking red from 149 towards 43.
        assertEquals((149 + (43 - 149) * 0.42f) / 255f, query("doki_sheep_wool_r", sheep), 1e-5f);
        // A non-sheep answers 1 for a wool channel.
        assertEquals(1f, query("doki_sheep_wool_b", new Warden(EntityType.WARDEN, level)));
    }
}
