// Stand-in for the game's VillagerProfession (the game cannot be had here): known by its registry id.
package net.minecraft.world.entity.npc.villager;

public final class VillagerProfession {
}
