// Stand-in for the game's LivingEntityRenderState (the game cannot be had here): the type and interpolated position drawn.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class LivingEntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
}
