// Stand-in for the game's Llama (the game cannot be had here): its coat variant and id.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Llama extends LivingEntity {
    private Variant variant = Variant.CREAMY;

    public Llama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public enum Variant {
        CREAMY,
        WHITE,
        BROWN,
        GRAY;

        public int getId() {
            return ordinal();
        }
    }
}
