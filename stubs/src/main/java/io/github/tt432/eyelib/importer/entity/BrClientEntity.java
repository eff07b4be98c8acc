// Stand-in for the animation library's Bedrock client entity (not served): the description fields the mod reads.
package io.github.tt432.eyelib.importer.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

public record BrClientEntity(
        String identifier,
        Map<String, String> textures,
        Map<String, String> geometry,
        Map<String, String> animations,
        List<String> render_controllers
) {
    private static final Codec<Map<String, String>> NAMES = Codec.unboundedMap(Codec.STRING, Codec.STRING);

    public static final Codec<BrClientEntity> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("identifier").forGetter(BrClientEntity::identifier),
            NAMES.optionalFieldOf("textures", Map.of()).forGetter(BrClientEntity::textures),
            NAMES.optionalFieldOf("geometry", Map.of()).forGetter(BrClientEntity::geometry),
            NAMES.optionalFieldOf("animations", Map.of()).forGetter(BrClientEntity::animations),
            Codec.STRING.listOf().optionalFieldOf("render_controllers", List.of()).forGetter(BrClientEntity::render_controllers)
    ).apply(ins, BrClientEntity::new));
}
