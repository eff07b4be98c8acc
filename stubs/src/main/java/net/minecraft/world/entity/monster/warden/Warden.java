// Stand-in for the game's Warden (the game cannot be had here): client anger and the sonic boom animation.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
    public final AnimationState sonicBoomAnimationState = new AnimationState();
    private int clientAngerLevel;

    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }

    public int getClientAngerLevel() {
        return clientAngerLevel;
    }

    public void setClientAngerLevel(int clientAngerLevel) {
        this.clientAngerLevel = clientAngerLevel;
    }
}
