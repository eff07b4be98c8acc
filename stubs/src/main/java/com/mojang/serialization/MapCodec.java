// Stand-in for the codec library's MapCodec (DataFixerUpper, not served): one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * An optional field decodes to its fallback when absent and is left out when it holds it.
 */
public record MapCodec<A>(String name, Codec<A> codec, boolean optional, A fallback) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public DataResult<A> decode(JsonObject object) {
        JsonElement element = object.get(name);
        if (element == null || element.isJsonNull()) {
            return optional ? DataResult.success(fallback) : DataResult.error("No key " + name + " in " + object);
        }
        return codec.decode(element).mapError(e -> name + ": " + e);
    }

    public DataResult<JsonObject> encode(A value, JsonObject into) {
        if (optional && Objects.equals(value, fallback)) return DataResult.success(into);
        if (value == null) return DataResult.error("No value for " + name);
        return codec.encode(value).map(json -> {
            into.add(name, json);
            return into;
        });
    }
}
