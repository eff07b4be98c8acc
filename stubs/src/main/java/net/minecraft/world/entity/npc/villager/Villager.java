// Stand-in for the game's Villager (the game cannot be had here): holds its villager data, plains and no profession at first.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity implements VillagerDataHolder {
    private VillagerData villagerData = new VillagerData(
            Holder.direct(BuiltInRegistries.VILLAGER_TYPE.getValue(Identifier.withDefaultNamespace("plains"))),
            Holder.direct(BuiltInRegistries.VILLAGER_PROFESSION.getValue(Identifier.withDefaultNamespace("none"))), 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData getVillagerData() {
        return villagerData;
    }

    @Override
    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }
}
