/*
 * Holds a per-entity doki flag with a Codec and a stream codec made from it. When a living entity
 * that is not a player joins a server level, rollIfAbsent gives it a flag once, using the
 * configured spawnChance, and stores and syncs it. setDoki writes a flag unconditionally and sends
 * it to tracking clients and to the entity itself.
 */
package io.github.tt432.dokimobs.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.tt432.dokimobs.config.DokimobsConfig;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;
import io.github.tt432.eyelib.bridge.attachment.network.adapter.DataAttachmentSyncRuntime;
import io.github.tt432.eyelib.util.streamcodec.EyelibStreamCodecs;
import io.github.tt432.eyelib.util.streamcodec.StreamCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public record EntityDokiData(boolean doki) {
    public static final Codec<EntityDokiData> CODEC = RecordCodecBuilder.create(ins ->
            ins.group(Codec.BOOL.fieldOf("doki").forGetter(EntityDokiData::doki)).apply(ins, EntityDokiData::new));
    public static final StreamCodec<EntityDokiData> STREAM_CODEC =
            EyelibStreamCodecs.fromCodec(CODEC);

    @EventBusSubscriber
    public static final class Events {
        @SubscribeEvent
        public static void onEvent(EntityJoinLevelEvent event) {
            if (event.getLevel().isClientSide()) return;

            Entity entity = event.getEntity();
            if (entity instanceof LivingEntity && !(entity instanceof Player)) {
                rollIfAbsent(entity);
            }
        }
    }

    public static EntityDokiData rollIfAbsent(Entity entity) {
        // An entity that already has a flag keeps it, so a second join does not roll again.
        EntityDokiData existing = DataAttachmentHelper.getOrNull(DokiData.DOKI.get(), entity);
        if (existing != null) {
            return existing;
        }

        // Math.random() lies in [0,1), so a chance of 0 never sets the flag, a chance of 1 always
        // does, and 0.25 sets it about a quarter of the time.
        var rolled = new EntityDokiData(Math.random() < DokimobsConfig.CONFIG.spawnChance.get());
        setDoki(entity, rolled.doki());
        return rolled;
    }

    /**
     * Overwrites any existing flag, then syncs it the same way SyncedBehaviorState is synced.
     */
    public static void setDoki(Entity entity, boolean doki) {
        EntityDokiData data = new EntityDokiData(doki);
        DataAttachmentHelper.setLocal(DokiData.DOKI.get(), entity, data);
        DataAttachmentSyncRuntime.syncTrackedAndSelf(DokiData.DOKI.get(), entity, data);
    }
}
