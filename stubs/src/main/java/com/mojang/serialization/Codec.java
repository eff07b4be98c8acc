// Stand-in for the codec library's Codec (DataFixerUpper, not served): real decode and encode of JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<A> decode(JsonElement input);

    DataResult<JsonElement> encode(A value);

    static <A> Codec<A> of(Function<A, DataResult<JsonElement>> encoder, Function<JsonElement, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> decode(JsonElement input) {
                return decoder.apply(input);
            }

            @Override
            public DataResult<JsonElement> encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static <A> Codec<A> primitive(String what, Function<JsonPrimitive, Boolean> test,
                                          Function<JsonPrimitive, A> read, Function<A, JsonElement> write) {
        return of(v -> DataResult.success(write.apply(v)), json -> json.isJsonPrimitive() && test.apply(json.getAsJsonPrimitive())
                ? DataResult.success(read.apply(json.getAsJsonPrimitive()))
                : DataResult.error("Not a " + what + ": " + json));
    }

    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);
    Codec<Integer> INT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, JsonPrimitive::new);
    /**
     * Keeps any JSON as it is, for bodies that only pass through.
     */
    Codec<JsonElement> PASSTHROUGH = of(DataResult::success, DataResult::success);

    /**
     * The ops argument is ignored and the input is always read as JSON, unlike the library, where
     * parse decodes through whichever DynamicOps it is given.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement input) {
        return decode(input);
    }

    /**
     * Likewise ignores ops and always yields JSON, where the library encodes into the format of
     * the given DynamicOps.
     */
    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        return encode(value);
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), json -> decode(json).map(to::apply));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, false, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        return new MapCodec<>(name, this, true, fallback);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>(name, xmap(Optional::of, Optional::get), true, Optional.empty());
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            for (A value : list) {
                DataResult<JsonElement> element = encode(value);
                if (element.error().isPresent()) return element;
                array.add(element.getOrThrow());
            }
            return DataResult.success(array);
        }, json -> {
            if (!json.isJsonArray()) return DataResult.error("Not a list: " + json);
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> value = decode(element);
                // The first element that fails ends decoding with only its message; the library's
                // DataResult can also carry the elements decoded so far as a partial result.
                if (value.error().isPresent()) return DataResult.error(value.error().get());
                list.add(value.getOrThrow());
            }
            return DataResult.success(list);
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return dispatchedMap(keyCodec, k -> valueCodec);
    }

    /**
     * Each value is read and written with the codec its key picks.
     */
    @SuppressWarnings("unchecked")
    static <K, V> Codec<Map<K, V>> dispatchedMap(Codec<K> keyCodec, Function<K, Codec<? extends V>> valueCodec) {
        return of(map -> {
            JsonObject object = new JsonObject();
            for (var entry : map.entrySet()) {
                DataResult<JsonElement> key = keyCodec.encode(entry.getKey());
                if (key.error().isPresent()) return key;
                if (entry.getValue() == null) return DataResult.error("No value for key " + entry.getKey());
                DataResult<JsonElement> value = ((Codec<V>) valueCodec.apply(entry.getKey())).encode(entry.getValue());
                if (value.error().isPresent()) return value.mapError(e -> entry.getKey() + ": " + e);
                object.add(key.getOrThrow().getAsString(), value.getOrThrow());
            }
            return DataResult.success(object);
        }, json -> {
            if (!json.isJsonObject()) return DataResult.error("Not a map: " + json);
            Map<K, V> map = new LinkedHashMap<>();
            for (var entry : json.getAsJsonObject().entrySet()) {
                DataResult<K> key = keyCodec.decode(new JsonPrimitive(entry.getKey()));
                if (key.error().isPresent()) return DataResult.error(key.error().get());
                DataResult<? extends V> value = valueCodec.apply(key.getOrThrow()).decode(entry.getValue());
                // As with lists, a failing entry gives no partial map here, unlike the library.
                if (value.error().isPresent()) return DataResult.error(entry.getKey() + ": " + value.error().get());
                map.put(key.getOrThrow(), value.getOrThrow());
            }
            return DataResult.success(map);
        });
    }
}
