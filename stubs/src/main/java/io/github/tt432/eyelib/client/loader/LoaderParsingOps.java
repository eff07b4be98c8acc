// Stand-in for the animation library's LoaderParsingOps (not served): decodes each loaded file, logging and leaving out those that fail.
package io.github.tt432.eyelib.client.loader;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;

public final class LoaderParsingOps {
    private LoaderParsingOps() {
    }

    public static <T> Map<String, T> parseBySourceKey(Map<String, JsonElement> source, Codec<T> codec, Logger logger, String what) {
        Map<String, T> parsed = new LinkedHashMap<>();
        source.forEach((key, json) -> {
            DataResult<T> result = codec.parse(JsonOps.INSTANCE, json);
            result.error().ifPresentOrElse(error -> logger.error("can't parse {} {}: {}", what, key, error),
                    () -> parsed.put(key, result.getOrThrow()));
        });
        return parsed;
    }
}
