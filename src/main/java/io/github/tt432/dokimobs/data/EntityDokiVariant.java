/*
 * Stores two integers rolled for an entity, with a map codec for saving and a network codec
 * derived from it for syncing.
 */
package io.github.tt432.dokimobs.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.tt432.eyelib.util.streamcodec.EyelibStreamCodecs;
import io.github.tt432.eyelib.util.streamcodec.StreamCodec;

/**
 * The appearance variant rolled once for a mob, kept so it is never rerolled.
 */
public record EntityDokiVariant(int variant, int markVariant) {
    public static final Codec<EntityDokiVariant> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.INT.fieldOf("variant").forGetter(EntityDokiVariant::variant),
            Codec.INT.fieldOf("mark_variant").forGetter(EntityDokiVariant::markVariant)
    ).apply(ins, EntityDokiVariant::new));
    /**
     * Built from CODEC rather than written separately, so a change to CODEC changes the synced
     * form as well.
     */
    public static final StreamCodec<EntityDokiVariant> STREAM_CODEC = EyelibStreamCodecs.fromCodec(CODEC);
}
