/*
 * Catches a player's right-click on an entity while the player holds moe dust. It runs at highest
 * priority, so it acts before other listeners and before the item's own interactLivingEntity. It
 * acts only on non-player living entities that TempVariantSetting reports as managed and whose
 * doki flag is not set yet. It moeifies on the server and cancels the event on both sides,
 * reporting SUCCESS.
 */
package io.github.tt432.dokimobs.item;

import io.github.tt432.dokimobs.TempVariantSetting;
import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * 萌化粉对实体的右击处理：以最高优先级监听实体交互事件，对受管理且尚未萌化的
 * 非玩家生物执行萌化，并取消后续交互。
 */
public final class MoeDustInteraction {
    private MoeDustInteraction() {
    }

    // 注册实体交互事件监听
    @EventBusSubscriber
    public static final class Events {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onEvent(PlayerInteractEvent.EntityInteract event) {
            ItemStack stack = event.getItemStack();
            if (!stack.is(DokimobsItems.MOE_DUST.get())) {
                return;
            }
            // 非生物或玩家：不处理
            if (!(event.getTarget() instanceof LivingEntity target) || target instanceof Player) {
                return;
            }
            // 未受管理的实体：交回原版处理
            if (!TempVariantSetting.isDokiManaged(target)) {
                // Returning here leaves the event uncancelled, so MoeDustItem.interactLivingEntity
                // can still run for this target.
                return;
            }
            // 已经萌化：不处理
            EntityDokiData data = DataAttachmentHelper.getOrNull(DokiData.DOKI.get(), target);
            if (data != null && data.doki()) {
                return;
            }
            // The client side only cancels and changes nothing; the flag, particles and item use
            // happen on the server.
            if (!event.getLevel().isClientSide()) {
                MoeDustItem.moeify(stack, event.getEntity(), target);
            }
            // Both calls are needed: cancelling stops other handlers and vanilla interaction, and
            // the result tells the game the click succeeded.
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }
}
