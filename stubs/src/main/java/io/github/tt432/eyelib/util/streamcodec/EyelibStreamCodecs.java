// Stand-in for the animation library's EyelibStreamCodecs (not served): a codec's JSON sent as UTF-8 bytes.
package io.github.tt432.eyelib.util.streamcodec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.nio.charset.StandardCharsets;

public final class EyelibStreamCodecs {
    private EyelibStreamCodecs() {
    }

    public static <T> StreamCodec<T> fromCodec(Codec<T> codec) {
        return new StreamCodec<>() {
            @Override
            public byte[] encode(T value) {
                return codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public T decode(byte[] bytes) {
                return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8))).getOrThrow();
            }
        };
    }
}
