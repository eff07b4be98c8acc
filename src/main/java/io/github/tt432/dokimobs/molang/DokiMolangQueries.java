/*
 * Exposes float molang query functions that read state from the entity hosting the model:
 * main-hand crossbow, sheep wool color, warden anger and sonic boom window, and whether the
 * rendered entity is the one its level holds. Each function looks the host up through a typed
 * HostRole and returns a neutral value when the host is not that type. Booleans come back as 1 or
 * 0.
 */
package io.github.tt432.dokimobs.molang;

import io.github.tt432.eyelib.molang.MolangScope;
import io.github.tt432.eyelib.molang.mapping.api.HostRole;
import io.github.tt432.eyelib.molang.mapping.api.MolangFunction;
import io.github.tt432.eyelib.molang.mapping.api.MolangMapping;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DyeColor;

/**
 * Doki 模型用到的自定义 molang query 函数。
 */
@MolangMapping("query")
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DokiMolangQueries {

    // 从宿主上下文按类型取实体用的角色
    private static final HostRole<Warden> WARDEN = HostRole.of("Warden", Warden.class);
    private static final HostRole<Sheep> SHEEP = HostRole.of("Sheep", Sheep.class);
    private static final HostRole<LivingEntity> LIVING = HostRole.of("LivingEntity", LivingEntity.class);
    private static final HostRole<Entity> ENTITY = HostRole.of("Entity", Entity.class);

    @MolangFunction(value = "doki_holding_crossbow", description = "主手是否持有弩（掠夺者内置弩显隐）")
    public static float holdingCrossbow(MolangScope scope) {
        // Returns 1 only if the main-hand item is a CrossbowItem, and 0 when there is no living
        // host.
        return scope.getHostContext().get(LIVING)
                .map(living -> living.getMainHandItem().getItem() instanceof CrossbowItem ? 1.0f : 0.0f)
                .orElse(0.0f);
    }

    @MolangFunction(value = "doki_sheep_wool_r", description = "羊毛颜色 R 分量（含 jeb_ 彩虹）")
    public static float sheepWoolRed(MolangScope scope) { return sheepWoolChannel(scope, 0); }
    @MolangFunction(value = "doki_sheep_wool_g", description = "羊毛颜色 G 分量（含 jeb_ 彩虹）")
    public static float sheepWoolGreen(MolangScope scope) { return sheepWoolChannel(scope, 1); }
    @MolangFunction(value = "doki_sheep_wool_b", description = "羊毛颜色 B 分量（含 jeb_ 彩虹）")
    public static float sheepWoolBlue(MolangScope scope) { return sheepWoolChannel(scope, 2); }

    /**
     * channel 0, 1, 2 picks R, G, B from a three-element color array.
     */
    private static float sheepWoolChannel(MolangScope scope, int channel) {
        Sheep sheep = scope.getHostContext().get(SHEEP).orElse(null);
        if (sheep == null) return 1f;  // 无 host：不调色
        // The partial tick is read from scope only for the rainbow sheep, where the blend has to
        // be smooth between ticks.
        float[] color = isJebSheep(sheep)
                ? jebWoolColor(sheep, scope.get("variable.partial_tick").asFloat())
                : dyeWoolColor(sheep.getColor());
        return color[channel];
    }

    // 自定义名字为 jeb_ 的羊显示彩虹羊毛
    private static boolean isJebSheep(Sheep sheep) {
        return sheep.hasCustomName() && "jeb_".equals(sheep.getName().getString());
    }

    /** jeb_ 彩虹：每 25 tick 切换到下一种染料颜色，其间线性过渡。 */
    private static float[] jebWoolColor(Sheep sheep, float partialTick) {
        float age = sheep.tickCount + partialTick;
        // Example with the 16 dye colors: age 60.5 gives step floor(60.5)/25 = 2, blending from
        // dye id 2 to id 3 with delta 10.5/25 = 0.42.
        int step = (int) Math.floor(age) / 25;
        int fromId = step % DyeColor.values().length;
        int toId = (step + 1) % DyeColor.values().length;
        float delta = age % 25.0F / 25.0F;
        float[] from = dyeWoolColor(DyeColor.byId(fromId));
        float[] to = dyeWoolColor(DyeColor.byId(toId));
        return new float[]{lerp(from[0], to[0], delta), lerp(from[1], to[1], delta), lerp(from[2], to[2], delta)};
    }

    /** 染料漫反射色各通道 ×0.75；白色使用固定值。 */
    private static float[] dyeWoolColor(DyeColor dye) {
        // White skips the 0.75 scaling and uses its own fixed value.
        if (dye == DyeColor.WHITE) return new float[]{0.9019608f, 0.9019608f, 0.9019608f};
        int diffuse = dye.getTextureDiffuseColor();
        // Each channel is scaled and cut to an int before dividing. For example, 0xFF becomes
        // (int)191.25 = 191, which gives 191/255 ≈ 0.749.
        return new float[]{(int) (((diffuse >> 16) & 0xFF) * 0.75f) / 255f, (int) (((diffuse >> 8) & 0xFF) * 0.75f) / 255f, (int) ((diffuse & 0xFF) * 0.75f) / 255f};
    }

    private static float lerp(float from, float to, float delta) {
        return from + (to - from) * delta;
    }

    @MolangFunction(value = "doki_warden_anger", description = "监守者客户端怒气值（0-150）")
    public static float wardenAnger(MolangScope scope) {
        // Uses the client-side anger level as is, with 0 for any host that isn't a warden.
        return scope.getHostContext().get(WARDEN).map(w -> (float) w.getClientAngerLevel()).orElse(0f);
    }

    @MolangFunction(value = "doki_warden_sonic_boom", description = "监守者客户端 Sonic Boom 动画是否处于完整剪辑播放窗口")
    public static float wardenSonicBoom(MolangScope scope) {
        return scope.getHostContext().get(WARDEN).map(w -> {
            if (!w.sonicBoomAnimationState.isStarted()) return 0f;
            // Gives 1 only while the started animation has run under 4300 ms on the entity's tick
            // clock, and 0 after that even if it is still started.
            return w.sonicBoomAnimationState.getTimeInMillis(w.tickCount) < 4300L ? 1f : 0f;
        }).orElse(0f);
    }

    @MolangFunction(value = "carryon", description = "当前渲染的实体是否被 CarryOn 抱起（渲染实例不在世界实体表内）")
    public static float carryon(MolangScope scope) {
        Entity entity = scope.getHostContext().get(ENTITY).orElse(null);
        if (entity == null) return 0f;
        // Compared by identity: if looking up the same id in the level gives another object or
        // null, the rendered instance is not the world's entity and the result is 1.
        return entity.level().getEntity(entity.getId()) == entity ? 0f : 1f;
    }

}
