package io.github.tt432.dokimobs.data;

import io.github.tt432.dokimobs.Dokimobs;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentType;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/**
 * The mod's per-entity data, held and synced by the library's attachments.
 */
public final class DokiData {
    private static DataAttachmentType<EntityDokiData> doki;
    private static DataAttachmentType<EntityDokiVariant> variant;

    public static final Supplier<DataAttachmentType<EntityDokiData>> DOKI = () -> doki;
    public static final Supplier<DataAttachmentType<EntityDokiVariant>> VARIANT = () -> variant;

    private DokiData() {
    }

    /**
     * Registers both types; called once from the mod constructor, before anything reads them.
     */
    public static void init() {
        doki = DataAttachmentType.register(Identifier.fromNamespaceAndPath(Dokimobs.MOD_ID, "doki"),
                () -> new EntityDokiData(false), EntityDokiData.CODEC, EntityDokiData.STREAM_CODEC);
        variant = DataAttachmentType.register(Identifier.fromNamespaceAndPath(Dokimobs.MOD_ID, "variant"),
                () -> new EntityDokiVariant(0, 0), EntityDokiVariant.CODEC, EntityDokiVariant.STREAM_CODEC);
    }
}
