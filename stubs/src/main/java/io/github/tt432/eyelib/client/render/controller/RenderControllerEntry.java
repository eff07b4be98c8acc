// Stand-in for the animation library's render controller (not served): its body is kept as JSON.
package io.github.tt432.eyelib.client.render.controller;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

public record RenderControllerEntry(JsonElement body) {
    public static final Codec<RenderControllerEntry> CODEC = Codec.PASSTHROUGH.xmap(RenderControllerEntry::new, RenderControllerEntry::body);
}
