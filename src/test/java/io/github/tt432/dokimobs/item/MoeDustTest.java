/*
 * Tests the moe dust item and its particle effect on a server level. Right-clicks go through
 * Player.interactOn, checking stack counts, creative mode and client-side use. The server is then
 * ticked to count the particles the effect sends. Ticks come only from ServerTickEvent.Post posted
 * by hand, and an effect stops early when its mob is removed or changes level.
 */
package io.github.tt432.dokimobs.item;

import static io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper.getOrNull;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.github.tt432.dokimobs.StartTest;
import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.Test;

class MoeDustTest {
    final ServerLevel server = new ServerLevel();

    MoeDustTest() {
        StandInLauncher.launch(StartTest.PACK);
    }

    static Player holding(Level level, Item item) {
        var player = new Player(level);
        // Three items in hand, so a count of 2 after one use shows that exactly one was consumed.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 3));
        return player;
    }

    static EntityDokiData doki(LivingEntity entity) {
        return getOrNull(DokiData.DOKI.get(), entity);
    }

    @Test
    void rightClickMakesManagedMobDokiUsingOneDust() {
        var player = holding(server, DokimobsItems.MOE_DUST.get());
        var wolf = new LivingEntity(EntityType.WOLF, server);
        // Success marks the wolf doki and takes one dust.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(wolf, InteractionHand.MAIN_HAND));
        assertEquals(new EntityDokiData(true), doki(wolf));
        assertEquals(2, player.getMainHandItem().getCount());
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        // One server tick after the use sends 6 particles, so the click also started the effect.
        assertEquals(6, server.getSentParticles().size());

        // Using dust on the wolf that is already doki, or on a player, passes and consumes
        // nothing.
        assertEquals(InteractionResult.PASS, player.interactOn(wolf, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.PASS, player.interactOn(new Player(server), InteractionHand.MAIN_HAND));
        assertEquals(2, player.getMainHandItem().getCount());

        // In creative mode the chicken is still made doki, but the count stays at 2.
        player.getAbilities().instabuild = true;
        var chicken = new Chicken(EntityType.CHICKEN, server);
        assertEquals(InteractionResult.SUCCESS, player.interactOn(chicken, InteractionHand.MAIN_HAND));
        assertEquals(new EntityDokiData(true), doki(chicken));
        assertEquals(2, player.getMainHandItem().getCount());

        var crossbow = holding(server, new CrossbowItem(new Item.Properties()));
        var blaze = new LivingEntity(EntityType.BLAZE, server);
        // Any other item passes and leaves the mob with no doki data.
        assertEquals(InteractionResult.PASS, crossbow.interactOn(blaze, InteractionHand.MAIN_HAND));
        assertNull(doki(blaze));

        var client = new ClientLevel();
        var clientPlayer = holding(client, DokimobsItems.MOE_DUST.get());
        var clientWolf = new LivingEntity(EntityType.WOLF, client);
        // On a client level the click still reports success, but it sets no data and consumes
        // nothing, leaving 3.
        assertEquals(InteractionResult.SUCCESS, clientPlayer.interactOn(clientWolf, InteractionHand.MAIN_HAND));
        assertNull(doki(clientWolf));
        assertEquals(3, clientPlayer.getMainHandItem().getCount());
    }

    @Test
    void effectSpiralsFortyTicksAndEndsWithBurstOrWhenMobLeaves() {
        var wolf = new LivingEntity(EntityType.WOLF, server);
        MoeDustEffect.play(server, wolf);
        // The 41 ticks yield 160 small dust sends, 20 large ones and heart sends counted 1, 1, 1,
        // 1, 1 and then 12.
        for (int i = 0; i < 41; i++) NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        var sent = server.getSentParticles();
        assertEquals(160, count(sent, s -> s.type().equals(new DustParticleOptions(0xFF6FB8, 1.1f))));
        assertEquals(20, count(sent, s -> s.type().equals(new DustParticleOptions(0xFFC2E2, 1.7f))));
        assertEquals(List.of(1, 1, 1, 1, 1, 12), sent.stream().filter(s -> s.type() == ParticleTypes.HEART).map(s -> s.count()).toList());

        var removed = new LivingEntity(EntityType.WOLF, server);
        var moved = new LivingEntity(EntityType.WOLF, server);
        MoeDustEffect.play(server, removed);
        MoeDustEffect.play(server, moved);
        removed.discard();
        moved.setLevel(new ServerLevel());
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        // 160 + 20 + 6 heart sends make 186, so this tick adds nothing: a discarded mob and one
        // moved to another level end their effects at once.
        assertEquals(186, sent.size());
    }

    static long count(List<ServerLevel.SentParticles> sent, Predicate<ServerLevel.SentParticles> test) {
        return sent.stream().filter(test).count();
    }
}
