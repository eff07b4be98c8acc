/*
 * Gives certain mobs appearance variant numbers on the server and, on the client, decides for each
 * rendered entity whether the built-in render system draws it. On the server, holders of villager
 * data get two numbers every tick, taken from their profession and type. Zombies, chickens and
 * foxes roll their numbers once when they join a level, and llamas take theirs from their own
 * variant. Every change goes through syncVariantIfChanged, which stores a new SyncedBehaviorState
 * and sends it to clients. On the client, a render hook finds the entity behind a render state and
 * turns built-in rendering on only for managed types whose DOKI flag is true.
 */
package io.github.tt432.dokimobs;

import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.dokimobs.data.EntityDokiVariant;
import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;
import io.github.tt432.eyelib.bridge.attachment.network.adapter.DataAttachmentSyncRuntime;
import io.github.tt432.eyelib.bridge.capability.adapter.EyelibAttachableData;
import io.github.tt432.eyelib.bridge.client.render.adapter.ExtractedEntityStates;
import io.github.tt432.eyelib.bridge.client.render.adapter.RenderLivingEventAdapter;
import io.github.tt432.eyelib.capability.RenderData;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.equine.Llama;
import net.minecraft.world.entity.animal.equine.TraderLlama;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerDataHolder;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.jetbrains.annotations.Nullable;

public class TempVariantSetting {
    private static final Set<String> BUILT_IN_MANAGED = Set.of(
            "minecraft:blaze",
            "minecraft:wolf",
            "minecraft:wandering_trader",
            "minecraft:pillager",
            "minecraft:guardian"
    );

    /**
     * Never changed in place, only replaced as a whole by the setter; volatile makes the new set
     * visible to other threads that call isDokiManaged.
     */
    private static volatile Set<String> cosPackManaged = Set.of();

    public static void setCosPackManagedIdentifiers(Set<String> ids) {
        // Set.copyOf makes an unmodifiable copy, so later changes to the caller's set have no
        // effect; it throws on a null set or a null element.
        cosPackManaged = Set.copyOf(ids);
    }

    public static boolean isDokiManaged(Entity entity) {
        // Matches the full registry id string, such as "minecraft:blaze"; an id found in either
        // set counts as managed.
        String id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        return BUILT_IN_MANAGED.contains(id) || cosPackManaged.contains(id);
    }

    @EventBusSubscriber
    public static final class CommonEvents {
        @SubscribeEvent
        public static void onEvent(EntityTickEvent.Pre event) {
            // Only the server computes these numbers; clients get them through the sync in
            // syncVariantIfChanged.
            if (!event.getEntity().level().isClientSide()) {
                if (event.getEntity() instanceof VillagerDataHolder villagerDataHolder) {
                    // Only the path of the key is matched and the namespace is ignored, so
                    // "minecraft:librarian" gives 5, and any profession not listed gives 0.
                    var profession = BuiltInRegistries.VILLAGER_PROFESSION.getKey(villagerDataHolder.getVillagerData().profession().value());

                    int variantId = switch (profession.getPath()) {
                        case "farmer" -> 1;
                        case "fisherman" -> 2;
                        case "shepherd" -> 3;
                        case "fletcher" -> 4;
                        case "librarian" -> 5;
                        case "cartographer" -> 6;
                        case "cleric" -> 7;
                        case "armorer" -> 8;
                        case "weaponsmith" -> 9;
                        case "toolsmith" -> 10;
                        case "butcher" -> 11;
                        case "leatherworker" -> 12;
                        case "mason" -> 13;
                        case "nitwit" -> 14;
                        default -> 0;
                    };

                    var type = BuiltInRegistries.VILLAGER_TYPE.getKey(villagerDataHolder.getVillagerData().type().value());

                    int markVariantId = switch (type.getPath()) {
                        case "desert" -> 1;
                        case "jungle" -> 2;
                        case "savanna" -> 3;
                        case "snow" -> 4;
                        case "swamp" -> 5;
                        case "taiga" -> 6;
                        default -> 0;
                    };

                    // This runs on every tick, so it depends on the equality check in
                    // syncVariantIfChanged to avoid sending a packet each tick; a change of
                    // profession or type is picked up on the next tick.
                    syncVariantIfChanged(event.getEntity(), variantId, markVariantId);
                }
            }
        }

        static void syncVariantIfChanged(Entity entity, int variantId, int markVariantId) {
            // getOrCreate makes sure a state exists, so the comparison below never sees null.
            var data = DataAttachmentHelper.getOrCreate(EyelibAttachableData.syncedBehaviorState(), entity);

            // Nothing is written or sent when both numbers already match.
            if (data.variant() == variantId && data.markVariant() == markVariantId) {
                return;
            }

            // Only variant and markVariant are replaced; the current scale is carried over.
            var newState = new SyncedBehaviorState(variantId, data.scale(), markVariantId);
            DataAttachmentHelper.setLocal(EyelibAttachableData.syncedBehaviorState(), entity, newState);
            // The local value is set first, then sent both to players tracking the entity and to
            // the entity itself.
            DataAttachmentSyncRuntime.syncTrackedAndSelf(EyelibAttachableData.syncedBehaviorState(), entity, newState);
        }

        @SubscribeEvent(priority = EventPriority.LOW)
        public static void onEvent(EntityJoinLevelEvent event) {
            // Rolls are made only on the server, so client and server cannot pick different
            // values.
            if (event.getLevel().isClientSide()) return;

            var entity = event.getEntity();

            // 僵尸: 随机变体 0-2
            if (entity instanceof Zombie z) {
                // The roll is made once per entity; when it joins again with its VARIANT
                // attachment still set, the stored pair is reused instead of rolling again.
                var rolled = rolledVariant(z, () -> new EntityDokiVariant(z.getRandom().nextInt(3), 0));
                syncVariantIfChanged(z, rolled.variant(), rolled.markVariant());
            }
            // 羊驼: 变体取自羊驼本身, 行商羊驼 mark=1, 其他 mark=0
            else if (entity instanceof Llama llama) {
                // Llamas are not rolled; the number is read from the llama's own variant on every
                // join.
                syncVariantIfChanged(llama, llama.getVariant().getId(), llama instanceof TraderLlama ? 1 : 0);
            }
            // 狐狸: 按权重随机外观
            else if (entity instanceof Fox fox) {
                var rolled = rolledVariant(fox, () -> new EntityDokiVariant(randomFoxVariant(fox), 0));
                syncVariantIfChanged(fox, rolled.variant(), rolled.markVariant());
            }
            // 鸡: 随机变体 0-2
            else if (entity instanceof Chicken chicken) {
                var rolled = rolledVariant(chicken, () -> new EntityDokiVariant(chicken.getRandom().nextInt(3), 0));
                syncVariantIfChanged(chicken, rolled.variant(), rolled.markVariant());
            }
            else if (entity instanceof Villager) {
                // no-op
            }
        }

        /**
         * Returns the stored VARIANT pair if there is one; otherwise it calls the supplier once
         * and stores the result locally. The result is not synced here, so clients see it only
         * through the SyncedBehaviorState that callers send afterwards.
         */
        static EntityDokiVariant rolledVariant(Entity entity, Supplier<EntityDokiVariant> roll) {
            EntityDokiVariant existing = DataAttachmentHelper.getOrNull(DokiData.VARIANT.get(), entity);
            if (existing != null) {
                return existing;
            }

            EntityDokiVariant rolled = roll.get();
            DataAttachmentHelper.setLocal(DokiData.VARIANT.get(), entity, rolled);
            return rolled;
        }

        private static int randomFoxVariant(Fox fox) {
            // Snow foxes use weights {5,1,1,1}, which add up to 8. A draw of 0–4 gives index 0 and
            // the value 1, and draws 5, 6 and 7 give 9, 10 and 11.
            if (fox.getVariant() == Fox.Variant.SNOW) {
                var result = weightedRandom(fox.getRandom(), new int[]{5, 1, 1, 1});
                return switch (result) {
                    case 0 -> 1;
                    case 1 -> 9;
                    case 2 -> 10;
                    case 3 -> 11;
                    default -> -1;
                };
            } else {
                // Other foxes use weights adding up to 12: a draw of 0–4 gives 0 (a 5/12 chance),
                // and each of the other seven values has a 1/12 chance.
                var foxResult = weightedRandom(fox.getRandom(), new int[]{5, 1, 1, 1, 1, 1, 1, 1});
                return switch (foxResult) {
                    case 0 -> 0;
                    case 1 -> 6;
                    case 2 -> 2;
                    case 3 -> 3;
                    case 4 -> 4;
                    case 5 -> 5;
                    case 6 -> 8;
                    case 7 -> 7;
                    default -> -1;
                };
            }
        }

        // 返回按权重随机选中的下标
        private static int weightedRandom(RandomSource randomSource, int[] weights) {
            // nextInt needs a positive bound, so an empty array or all-zero weights make nextInt
            // throw IllegalArgumentException.
            int totalWeight = 0;
            for (int w : weights) totalWeight += w;

            int rand = randomSource.nextInt(totalWeight);
            int cumulative = 0;
            // The index returned is the first one whose running sum goes above the draw. For
            // {5,1,1,1} with a draw of 6, the sums are 5, 6 and 7, so 2 is returned.
            for (int i = 0; i < weights.length; i++) {
                cumulative += weights[i];
                if (rand < cumulative) return i;
            }
            return -1;
        }
    }

    @EventBusSubscriber(value = Dist.CLIENT)
    public static final class ClientEvents {
        /**
         * HIGHEST priority sets the flag before handlers of lower priority react to the same
         * event.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static <T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> void onEvent(RenderLivingEvent.Pre<T, S, M> event) {
            var renderState = event.getRenderState();
            var entity = findRenderedEntity(renderState, event.getPartialTick());
            if (entity == null) {
                return;
            }

            // Types that are not managed are left alone, and their render flag is not reset here.
            if (!isDokiManaged(entity)) {
                return;
            }

            EntityDokiData data = DataAttachmentHelper.getOrNull(DokiData.DOKI.get(), entity);

            // A missing DOKI attachment counts as false, so built-in rendering is off until the
            // synced data arrives.
            RenderData.getComponent(entity).setUseBuiltInRenderSystem(data != null && data.doki());
        }

        @Nullable
        private static LivingEntity findRenderedEntity(LivingEntityRenderState renderState, float partialTick) {
            // Three sources are tried in order: a scene override, the entity recorded for this
            // render state, and last a search by position.
            var sceneEntity = RenderLivingEventAdapter.sceneEntityOverride;
            if (sceneEntity != null) {
                return sceneEntity;
            }

            var extracted = ExtractedEntityStates.get(renderState);
            if (extracted != null) {
                return extracted;
            }

            return findEntityByRenderState(renderState.entityType, renderState.x, renderState.y, renderState.z, partialTick);
        }

        @Nullable
        private static LivingEntity findEntityByRenderState(EntityType<?> entityType, double targetX, double targetY, double targetZ, float partialTick) {
            ClientLevel level = Minecraft.getInstance().level;
            if (level == null) {
                return null;
            }
            // Returns the first living entity of the same type that lies within 0.5 blocks of the
            // render state on all three axes; when several fit, the order of iteration decides
            // which one is returned.
            for (var entity : level.entitiesForRendering()) {
                if (!(entity instanceof LivingEntity livingEntity) || entity.getType() != entityType) {
                    continue;
                }
                // Interpolating with partialTick compares the position between ticks instead of
                // the last tick's position.
                double entityX = Mth.lerp(partialTick, entity.xOld, entity.getX());
                double entityY = Mth.lerp(partialTick, entity.yOld, entity.getY());
                double entityZ = Mth.lerp(partialTick, entity.zOld, entity.getZ());
                if (Math.abs(entityX - targetX) < 0.5
                        && Math.abs(entityY - targetY) < 0.5
                        && Math.abs(entityZ - targetZ) < 0.5) {
                    return livingEntity;
                }
            }
            return null;
        }
    }
}
