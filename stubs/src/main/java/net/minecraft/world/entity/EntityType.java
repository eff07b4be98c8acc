// Stand-in for the game's EntityType (the game cannot be had here): the vanilla types the mod names, with their heights.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.equine.Llama;
import net.minecraft.world.entity.animal.equine.TraderLlama;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> BLAZE = new EntityType<>(1.8f);
    public static final EntityType<Chicken> CHICKEN = new EntityType<>(0.7f);
    public static final EntityType<Fox> FOX = new EntityType<>(0.7f);
    public static final EntityType<LivingEntity> GUARDIAN = new EntityType<>(0.85f);
    public static final EntityType<Llama> LLAMA = new EntityType<>(1.87f);
    public static final EntityType<LivingEntity> PILLAGER = new EntityType<>(1.95f);
    public static final EntityType<Player> PLAYER = new EntityType<>(1.8f);
    public static final EntityType<Sheep> SHEEP = new EntityType<>(1.3f);
    public static final EntityType<TraderLlama> TRADER_LLAMA = new EntityType<>(1.87f);
    public static final EntityType<Villager> VILLAGER = new EntityType<>(1.95f);
    public static final EntityType<LivingEntity> WANDERING_TRADER = new EntityType<>(1.95f);
    public static final EntityType<Warden> WARDEN = new EntityType<>(2.9f);
    public static final EntityType<LivingEntity> WOLF = new EntityType<>(0.85f);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(1.95f);

    private final float height;

    /**
     * Only a height is kept; the game's type also has a width, a factory and a category.
     */
    private EntityType(float height) {
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public Component getDescription() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }
}
