// Stand-in for the animation library's controller schema (not served): an optional initial_state and the states, kept as JSON.
package io.github.tt432.eyelib.importer.animation.bedrock.controller;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;

public record BrAnimationControllerSchema(Optional<String> initialState, Map<String, JsonElement> states) {
    public static final Codec<BrAnimationControllerSchema> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.optionalFieldOf("initial_state").forGetter(BrAnimationControllerSchema::initialState),
            Codec.unboundedMap(Codec.STRING, Codec.PASSTHROUGH).fieldOf("states").forGetter(BrAnimationControllerSchema::states)
    ).apply(ins, BrAnimationControllerSchema::new));
}
