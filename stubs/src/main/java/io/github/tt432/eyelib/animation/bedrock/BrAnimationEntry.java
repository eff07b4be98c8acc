// Stand-in for the animation library's Bedrock animation entry (not served): its body is kept as JSON.
package io.github.tt432.eyelib.animation.bedrock;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import io.github.tt432.eyelib.animation.Animation;

public record BrAnimationEntry(String name, JsonElement body) implements Animation {
    public static Codec<BrAnimationEntry> codec(String name) {
        return Codec.PASSTHROUGH.xmap(body -> new BrAnimationEntry(name, body), BrAnimationEntry::body);
    }
}
