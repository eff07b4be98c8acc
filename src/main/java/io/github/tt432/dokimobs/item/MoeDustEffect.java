/*
 * Plays a 40-tick particle animation around a living entity by keeping a list of running spirals
 * that a server post-tick listener advances once per server tick. play only queues a spiral, and
 * each tick recomputes positions from the entity's current position and height before broadcasting
 * dust and heart particles through the server level. A spiral is dropped as soon as its tick
 * returns false: when its entity is removed, when it is in another level, or when the duration has
 * run out.
 */
package io.github.tt432.dokimobs.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * 萌化粉效果：在目标身上播放由粉色尘埃组成、边收束边上升的螺旋，并点缀爱心粒子，
 * 结束时在目标身上炸开一团爱心。粒子由服务端直接广播给客户端。
 */
public final class MoeDustEffect {
    private static final int DURATION = 40; // 动画长度（tick）

    private static final int ARMS = 4; // 螺旋臂数（十字四向，逐向错相 π/2）
    private static final ParticleOptions HOT_PINK = new DustParticleOptions(0xFF6FB8, 1.1f);
    private static final ParticleOptions LIGHT_PINK = new DustParticleOptions(0xFFC2E2, 1.7f);

    /**
     * Shared by play and tickAll, and entries stay until their own tick returns false.
     */
    private static final List<Spiral> ACTIVE = new ArrayList<>();

    private MoeDustEffect() {
    }

    public static void play(ServerLevel level, LivingEntity entity) {
        ACTIVE.add(new Spiral(level, entity));
    }

    private static void tickAll() {
        if (ACTIVE.isEmpty()) {
            return;
        }
        // removeIf both advances each spiral and drops the finished ones in one pass.
        ACTIVE.removeIf(spiral -> !spiral.tick());
    }

    private static final class Spiral {
        private final ServerLevel level;
        private final LivingEntity entity;
        private int age;

        private Spiral(ServerLevel level, LivingEntity entity) {
            this.level = level;
            this.entity = entity;
        }

        /**
         * @return true 继续播放
         */
        private boolean tick() {
            // Stops early if the target dies, despawns or changes level, so particles never appear
            // where the entity no longer is.
            if (entity.isRemoved() || entity.level() != level) {
                return false;
            }
            // Post-increment gives frames t = 0..39 that draw; the 41st call sees t = 40 and ends
            // the spiral.
            int t = age++;
            if (t >= DURATION) {
                return false;
            }

            // Example at t = 20: progress 0.5, radius 1.15 - 0.425 = 0.725, centerY at half the
            // entity's height; at t = 0 radius is 1.15 at 10% height.
            float progress = t / (float) DURATION;
            double height = entity.getBbHeight();
            double radius = 1.15 - 0.85 * progress; // 宽螺 → 收束
            double centerY = entity.getY() + height * (0.1 + 0.8 * progress); // 脚边 → 接近头顶
            double spin = t * 0.55;

            // 四根螺旋臂各一颗尘埃，逐向错相绕行
            for (int i = 0; i < ARMS; i++) {
                // The π/2 offsets place the four arms at the cross directions, and all of them
                // turn by 0.55 rad per tick.
                double angle = spin + i * (Math.PI / 2);
                double x = entity.getX() + Math.cos(angle) * radius;
                double z = entity.getZ() + Math.sin(angle) * radius;
                // 高度随角度与时间小幅上下波动
                double y = centerY + 0.12 * Math.sin(angle * 2.0 + t * 0.30);
                // Count 1 with zero spread and zero speed puts the dust exactly at the computed
                // point.
                level.sendParticles(HOT_PINK, x, y, z, 1, 0, 0, 0, 0);
            }

            // 隔帧一颗浅粉尘埃在外圈反向绕行，高度固定在半身处
            if ((t & 1) == 0) {
                double angle = -t * 0.40;
                double outer = radius + 0.35;
                level.sendParticles(LIGHT_PINK,
                        entity.getX() + Math.cos(angle) * outer,
                        entity.getY() + height * 0.5,
                        entity.getZ() + Math.sin(angle) * outer,
                        1, 0, 0, 0, 0);
            }
            // 低频爱心点缀
            if (t % 8 == 0) {
                double angle = t * 1.7;
                level.sendParticles(ParticleTypes.HEART,
                        entity.getX() + Math.cos(angle) * radius * 0.9,
                        entity.getY() + height + 0.15,
                        entity.getZ() + Math.sin(angle) * radius * 0.9,
                        1, 0.05, 0.05, 0.05, 0);
            }

            // 最后一帧在身上炸开一团爱心
            if (t == DURATION - 1) {
                level.sendParticles(ParticleTypes.HEART,
                        entity.getX(),
                        entity.getY() + height * 0.75,
                        entity.getZ(),
                        12, 0.45, height * 0.35, 0.45, 0.02);
            }
            return true;
        }
    }

    // 服务端每 tick 推进所有播放中的效果
    @EventBusSubscriber
    public static final class Events {
        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MoeDustEffect.tickAll();
        }
    }
}
