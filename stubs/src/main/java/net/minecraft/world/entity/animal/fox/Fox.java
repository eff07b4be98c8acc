// Stand-in for the game's Fox (the game cannot be had here): red or snow.
package net.minecraft.world.entity.animal.fox;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Fox extends LivingEntity {
    private Variant variant = Variant.RED;

    public Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public enum Variant {
        RED,
        SNOW
    }
}
