// Stand-in for the animation library's Model (not served): a name and its bones, kept as JSON.
package io.github.tt432.eyelib.model;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record Model(String name, JsonElement bones) {
    public static final Codec<Model> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("name").forGetter(Model::name),
            Codec.PASSTHROUGH.fieldOf("bones").forGetter(Model::bones)
    ).apply(ins, Model::new));
}
