// Stand-in for the game's VillagerDataHolder (the game cannot be had here).
package net.minecraft.world.entity.npc.villager;

public interface VillagerDataHolder {
    VillagerData getVillagerData();

    void setVillagerData(VillagerData villagerData);
}
