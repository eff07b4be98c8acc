/*
 * Tests the doki flag, appearance variants, villager sync and render switching by posting NeoForge
 * events by hand on a server level and a client level. The constructor launches the test pack and
 * makes the client level Minecraft's, so twins added with onClient receive what the server side
 * sends. state reads the synced behaviour state that the variant and villager assertions compare.
 */
package io.github.tt432.dokimobs;

import static io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper.getOrNull;
import static io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper.setLocal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.tt432.dokimobs.config.DokimobsConfig;
import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.dokimobs.data.EntityDokiVariant;
import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import io.github.tt432.eyelib.bridge.capability.adapter.EyelibAttachableData;
import io.github.tt432.eyelib.bridge.client.render.adapter.ExtractedEntityStates;
import io.github.tt432.eyelib.capability.RenderData;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.equine.Llama;
import net.minecraft.world.entity.animal.equine.TraderLlama;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.junit.jupiter.api.Test;

class VariantAndDokiTest {
    final ServerLevel server = new ServerLevel();
    final ClientLevel client = new ClientLevel();

    VariantAndDokiTest() {
        StandInLauncher.launch(StartTest.PACK);
        // The twins that onClient adds to this level are where the tests look for data sent from
        // the server.
        Minecraft.getInstance().level = client;
    }

    static <T extends Entity> T join(T entity) {
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, entity.level()));
        return entity;
    }

    /**
     * The twin is always a wolf whatever the server entity is, but it carries that entity's id,
     * and the assertions read synced data from it.
     */
    LivingEntity onClient(Entity entity) {
        var twin = new LivingEntity(EntityType.WOLF, client);
        twin.setId(entity.getId());
        client.addFreshEntity(twin);
        return twin;
    }

    static SyncedBehaviorState state(Entity entity) {
        return getOrNull(EyelibAttachableData.syncedBehaviorState(), entity);
    }

    @Test
    void joiningMobRollsDokiOnceAndSyncsIt() {
        // A chance of 1 makes the roll succeed, so this zombie becomes doki and its twin receives
        // the flag.
        DokimobsConfig.CONFIG.spawnChance.set(1);
        var zombie = new Zombie(EntityType.ZOMBIE, server);
        var seen = onClient(zombie);
        join(zombie);
        assertEquals(new EntityDokiData(true), getOrNull(DokiData.DOKI.get(), seen));
        DokimobsConfig.CONFIG.spawnChance.set(0);
        // Rejoining at chance 0 keeps true, so the flag is rolled only once, while a fresh zombie
        // at chance 0 is stored as false rather than left unset.
        assertEquals(new EntityDokiData(true), getOrNull(DokiData.DOKI.get(), join(zombie)));
        assertEquals(new EntityDokiData(false), getOrNull(DokiData.DOKI.get(), join(new Zombie(EntityType.ZOMBIE, server))));

        DokimobsConfig.CONFIG.spawnChance.set(1);
        // Even at chance 1, players and entities joining a client level get no doki data.
        assertNull(getOrNull(DokiData.DOKI.get(), join(new Player(server))));
        assertNull(getOrNull(DokiData.DOKI.get(), join(new Zombie(EntityType.ZOMBIE, client))));
    }

    @Test
    void variantsOnJoinAreStoredKeptAndSynced() {
        var zombie = new Zombie(EntityType.ZOMBIE, server);
        var seen = onClient(zombie);
        // Presets the second field to 2f; the rolled variant is expected in 0 to 2, with 2f and
        // the third field kept and the roll stored with mark variant 0.
        setLocal(EyelibAttachableData.syncedBehaviorState(), zombie, new SyncedBehaviorState(0, 2f, 0));
        int rolled = state(join(zombie)).variant();
        assertTrue(rolled >= 0 && rolled <= 2);
        assertEquals(new SyncedBehaviorState(rolled, 2f, 0), state(seen));
        assertEquals(new EntityDokiVariant(rolled, 0), getOrNull(DokiData.VARIANT.get(), zombie));

        var chicken = new Chicken(EntityType.CHICKEN, server);
        // A stored variant is reused on join instead of being rolled again, so this chicken syncs
        // 2.
        setLocal(DokiData.VARIANT.get(), chicken, new EntityDokiVariant(2, 0));
        assertEquals(2, state(join(chicken)).variant());

        var llama = new Llama(EntityType.LLAMA, server);
        llama.setVariant(Llama.Variant.GRAY);
        // Llamas take the synced state from their vanilla variant, not from a roll; a trader llama
        // has 1 in the third field.
        assertEquals(new SyncedBehaviorState(3, 1f, 0), state(join(llama)));
        var trader = new TraderLlama(EntityType.TRADER_LLAMA, server);
        trader.setVariant(Llama.Variant.BROWN);
        assertEquals(new SyncedBehaviorState(2, 1f, 1), state(join(trader)));

        Set<Integer> snow = new HashSet<>();
        // Forty snow foxes make it likely that every allowed value is rolled; the set must be
        // exactly 1, 9, 10 and 11.
        for (int i = 0; i < 40; i++) {
            var fox = new Fox(EntityType.FOX, server);
            fox.setVariant(Fox.Variant.SNOW);
            snow.add(state(join(fox)).variant());
        }
        assertEquals(Set.of(1, 9, 10, 11), snow);
    }

    @Test
    void villagerTickMapsProfessionAndTypeAndSendsOnlyChanges() {
        var villager = new Villager(EntityType.VILLAGER, server);
        var seen = onClient(villager);
        // The first tick sends the desert farmer mapping, 1 in both the first and the third field.
        tick(villager, "desert", "farmer");
        assertEquals(new SyncedBehaviorState(1, 1f, 1), state(seen));

        // Overwriting the twin and ticking with unchanged data leaves the overwrite in place, so
        // an unchanged state is not resent.
        setLocal(EyelibAttachableData.syncedBehaviorState(), seen, new SyncedBehaviorState(7, 1f, 7));
        tick(villager, "desert", "farmer");
        assertEquals(new SyncedBehaviorState(7, 1f, 7), state(seen));

        tick(villager, "plains", "nitwit");
        // A plains nitwit is a change, so it is sent again as 14 and 0.
        assertEquals(new SyncedBehaviorState(14, 1f, 0), state(seen));
    }

    /**
     * Sets type and profession by vanilla id at level 1, then posts the pre-tick event that the
     * villager mapping reacts to.
     */
    static void tick(Villager villager, String type, String profession) {
        villager.setVillagerData(new VillagerData(
                Holder.direct(BuiltInRegistries.VILLAGER_TYPE.getValue(Identifier.withDefaultNamespace(type))),
                Holder.direct(BuiltInRegistries.VILLAGER_PROFESSION.getValue(Identifier.withDefaultNamespace(profession))), 1));
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(villager));
    }

    @Test
    void renderUsesBuiltInSystemExactlyForDokiManagedMobs() {
        var wolf = new LivingEntity(EntityType.WOLF, client);
        wolf.setPos(10, 0, 0);
        // With xOld 9 and x 10, partial tick 0.5 puts the wolf at 9.5, the x of the first render
        // state.
        wolf.xOld = 9;
        client.addFreshEntity(wolf);
        setLocal(DokiData.DOKI.get(), wolf, new EntityDokiData(true));
        assertEquals(true, rendersBuiltIn(wolf, render(EntityType.WOLF, 9.5)));

        setLocal(DokiData.DOKI.get(), wolf, new EntityDokiData(false));
        // With doki false, a blaze-typed state and a state at x 10.1 still read true; only the
        // state registered through ExtractedEntityStates turns the flag false.
        assertEquals(true, rendersBuiltIn(wolf, render(EntityType.BLAZE, 9.5)));
        assertEquals(true, rendersBuiltIn(wolf, render(EntityType.WOLF, 10.1)));
        var extracted = render(EntityType.BLAZE, 0);
        ExtractedEntityStates.put(extracted, wolf);
        assertEquals(false, rendersBuiltIn(wolf, extracted));

        var chicken = new Chicken(EntityType.CHICKEN, client);
        client.addFreshEntity(chicken);
        setLocal(DokiData.DOKI.get(), chicken, new EntityDokiData(true));
        // The chicken is doki too, yet it reads false, so the doki flag alone does not select the
        // built-in system for every type.
        assertEquals(false, rendersBuiltIn(chicken, render(EntityType.CHICKEN, 0)));
    }

    static LivingEntityRenderState render(EntityType<?> type, double x) {
        var state = new LivingEntityRenderState();
        state.entityType = type;
        state.x = x;
        return state;
    }

    /**
     * Posts a pre-render event for the state at partial tick 0.5 and reads the entity's RenderData
     * flag afterwards.
     */
    static boolean rendersBuiltIn(Entity entity, LivingEntityRenderState state) {
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(state, 0.5f));
        return RenderData.getComponent(entity).isUseBuiltInRenderSystem();
    }
}
