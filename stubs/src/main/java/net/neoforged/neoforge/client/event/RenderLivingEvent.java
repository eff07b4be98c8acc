// Stand-in for the mod loader's RenderLivingEvent (NeoForge, not served): game bus event before a living entity's render state is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends Event {
    private final S renderState;
    private final float partialTick;

    /**
     * Keeps only render state and partial tick; NeoForge's also carries renderer, pose stack,
     * buffers and packed light.
     */
    protected RenderLivingEvent(S renderState, float partialTick) {
        this.renderState = renderState;
        this.partialTick = partialTick;
    }

    public S getRenderState() {
        return renderState;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public static class Pre<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLivingEvent<T, S, M> {
        public Pre(S renderState, float partialTick) {
            super(renderState, partialTick);
        }
    }
}
