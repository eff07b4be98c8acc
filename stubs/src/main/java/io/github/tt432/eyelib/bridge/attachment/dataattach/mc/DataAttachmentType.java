// Stand-in for the animation library's attachment type (not served): a registered per-entity value with its default and codecs.
package io.github.tt432.eyelib.bridge.attachment.dataattach.mc;

import com.mojang.serialization.Codec;

import io.github.tt432.eyelib.util.streamcodec.StreamCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record DataAttachmentType<T>(Identifier id, Supplier<T> defaultValue, Codec<T> codec, StreamCodec<T> streamCodec) {
    private static final Map<Identifier, DataAttachmentType<?>> REGISTERED = new LinkedHashMap<>();

    public static <T> DataAttachmentType<T> register(Identifier id, Supplier<T> defaultValue, Codec<T> codec, StreamCodec<T> streamCodec) {
        if (REGISTERED.containsKey(id)) throw new IllegalStateException("Attachment type registered twice: " + id);
        DataAttachmentType<T> type = new DataAttachmentType<>(id, defaultValue, codec, streamCodec);
        REGISTERED.put(id, type);
        return type;
    }
}
