/*
 * Defines the moe dust item: its entity interaction moeifies a non-player target that isn't doki
 * yet. The static moeify is shared with the entity-interaction event handler, so both paths set
 * the flag, queue the particle effect and use one dust the same way.
 */
package io.github.tt432.dokimobs.item;

import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 萌化粉：拿着它右击非玩家生物，使其萌化，消耗一颗，并在目标身上播放粒子效果。
 *
 * <p>粒子动画在服务端由 {@link MoeDustEffect} 广播。
 */
public class MoeDustItem extends Item {
    public MoeDustItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The client reports SUCCESS without checking anything, and the server decides whether
        // anything happens.
        if (player.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (target instanceof Player) {
            return InteractionResult.PASS;
        }
        // No attachment is treated as not doki; an already doki target gets PASS and no dust is
        // used.
        EntityDokiData data = DataAttachmentHelper.getOrNull(DokiData.DOKI.get(), target);
        if (data != null && data.doki()) {
            return InteractionResult.PASS;
        }
        moeify(stack, player, target);
        return InteractionResult.SUCCESS;
    }

    /**
     * 让 {@code target} 萌化，在服务端播放效果，并消耗手里一颗萌化粉。
     */
    public static void moeify(ItemStack stack, Player player, LivingEntity target) {
        EntityDokiData.setDoki(target, true);
        // The effect is only queued when the player's level is a ServerLevel, because
        // MoeDustEffect needs one to broadcast.
        if (player.level() instanceof ServerLevel level) {
            MoeDustEffect.play(level, target);
        }
        // Shrinks the stack by one unless the player has infinite materials, as in creative.
        stack.consume(1, player);
    }
}
