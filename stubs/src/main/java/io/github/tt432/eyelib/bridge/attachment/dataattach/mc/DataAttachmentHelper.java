// Stand-in for the animation library's DataAttachmentHelper (not served): per-entity attachment values.
package io.github.tt432.eyelib.bridge.attachment.dataattach.mc;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public final class DataAttachmentHelper {
    private static final Map<Entity, Map<DataAttachmentType<?>, Object>> VALUES = new WeakHashMap<>();

    private DataAttachmentHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getOrNull(DataAttachmentType<T> type, Entity entity) {
        return (T) VALUES.getOrDefault(entity, Map.of()).get(type);
    }

    /**
     * Stores the type's default first when the entity has no value.
     */
    public static <T> T getOrCreate(DataAttachmentType<T> type, Entity entity) {
        T value = getOrNull(type, entity);
        if (value == null) {
            value = type.defaultValue().get();
            setLocal(type, entity, value);
        }
        return value;
    }

    public static <T> void setLocal(DataAttachmentType<T> type, Entity entity, T value) {
        VALUES.computeIfAbsent(entity, e -> new HashMap<>()).put(type, value);
    }
}
