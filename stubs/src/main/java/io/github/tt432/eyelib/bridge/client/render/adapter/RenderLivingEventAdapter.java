// Stand-in for the animation library's RenderLivingEventAdapter (not served): the entity a scene render forces, if any.
package io.github.tt432.eyelib.bridge.client.render.adapter;

import net.minecraft.world.entity.LivingEntity;

public final class RenderLivingEventAdapter {
    public static LivingEntity sceneEntityOverride;

    private RenderLivingEventAdapter() {
    }
}
