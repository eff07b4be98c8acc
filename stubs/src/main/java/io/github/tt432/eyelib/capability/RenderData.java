// Stand-in for the animation library's RenderData (not served): per entity, whether its built-in render system is used.
package io.github.tt432.eyelib.capability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public final class RenderData {
    private static final Map<Entity, RenderData> COMPONENTS = new WeakHashMap<>();

    private boolean useBuiltInRenderSystem;

    public static RenderData getComponent(Entity entity) {
        return COMPONENTS.computeIfAbsent(entity, e -> new RenderData());
    }

    public boolean isUseBuiltInRenderSystem() {
        return useBuiltInRenderSystem;
    }

    public void setUseBuiltInRenderSystem(boolean useBuiltInRenderSystem) {
        this.useBuiltInRenderSystem = useBuiltInRenderSystem;
    }
}
