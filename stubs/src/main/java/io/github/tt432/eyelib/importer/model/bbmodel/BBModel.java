// Stand-in for the animation library's Blockbench model (not served): name, elements (kept as JSON) and textures.
package io.github.tt432.eyelib.importer.model.bbmodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record BBModel(String name, JsonElement elements, List<Texture> textures) {
    public static final Codec<BBModel> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("name").forGetter(BBModel::name),
            Codec.PASSTHROUGH.optionalFieldOf("elements", new JsonArray()).forGetter(BBModel::elements),
            Texture.CODEC.listOf().optionalFieldOf("textures", List.of()).forGetter(BBModel::textures)
    ).apply(ins, BBModel::new));

    /**
     * An embedded texture's source is a data URI; one kept in a separate file has none.
     */
    public record Texture(String source) {
        public static final Codec<Texture> CODEC = RecordCodecBuilder.create(ins -> ins.group(
                Codec.STRING.optionalFieldOf("source", "").forGetter(Texture::source)
        ).apply(ins, Texture::new));
    }
}
