// Stand-in for the animation library's Bedrock animation controller (not served): "default" is the initial state unless named.
package io.github.tt432.eyelib.animation.bedrock.controller;

import com.google.gson.JsonElement;

import io.github.tt432.eyelib.animation.Animation;
import io.github.tt432.eyelib.importer.animation.bedrock.controller.BrAnimationControllerSchema;

import java.util.Map;
import java.util.Optional;

public record BrAnimationController(String name, String initialState, Map<String, JsonElement> states) implements Animation {
    public static BrAnimationController fromSchema(String name, BrAnimationControllerSchema schema) {
        return new BrAnimationController(name, schema.initialState().orElse("default"), schema.states());
    }

    public BrAnimationControllerSchema toSchema() {
        return new BrAnimationControllerSchema(Optional.of(initialState), states);
    }
}
