// Stand-in for the animation library's ExtractedEntityStates (not served): which entity a render state was extracted from.
package io.github.tt432.eyelib.bridge.client.render.adapter;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public final class ExtractedEntityStates {
    private static final Map<LivingEntityRenderState, LivingEntity> EXTRACTED = new WeakHashMap<>();

    private ExtractedEntityStates() {
    }

    public static void put(LivingEntityRenderState state, LivingEntity entity) {
        EXTRACTED.put(state, entity);
    }

    public static LivingEntity get(LivingEntityRenderState state) {
        return EXTRACTED.get(state);
    }
}
