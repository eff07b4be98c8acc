/*
 * Holds the version-1 cospack format: a list of per-entity entries, each bundling a client entity
 * definition with the animations, render controllers, models and base64 PNG textures it names.
 * from collects these from the Eyelib managers by name to build a pack. export encodes the pack
 * with CODEC and writes it as JSON. onLoad pushes each entry's contents back into the same
 * managers and the texture store. The codec field names define the file layout, so renaming one
 * stops existing files from reading.
 */
package io.github.tt432.dokimobs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.tt432.eyelib.animation.Animation;
import io.github.tt432.eyelib.animation.AnimationRegistries;
import io.github.tt432.eyelib.animation.bedrock.BrAnimationEntry;
import io.github.tt432.eyelib.animation.bedrock.controller.BrAnimationController;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.client.manager.ModelManager;
import io.github.tt432.eyelib.client.manager.RenderControllerManager;
import io.github.tt432.eyelib.client.render.controller.RenderControllerEntry;
import io.github.tt432.eyelib.importer.animation.bedrock.controller.BrAnimationControllerSchema;
import io.github.tt432.eyelib.importer.entity.BrClientEntity;
import io.github.tt432.eyelib.model.Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public record CosPackFileV1(
        String version,
        List<FileEntry> entries
) implements CosPackFile {
    /**
     * The top-level JSON is {"version": ..., "entries": [...]}; version stays a plain string, and
     * CosPackFileManager uses this codec only for "1".
     */
    public static final Codec<CosPackFileV1> CODEC = RecordCodecBuilder.create(ins -> ins
            .group(
                    Codec.STRING.fieldOf("version").forGetter(CosPackFileV1::version),
                    FileEntry.CODEC.listOf().fieldOf("entries").forGetter(CosPackFileV1::entries)
            )
            .apply(ins, CosPackFileV1::new)
    );

    @Override
    public Collection<String> identifiers() {
        // Taken from each entry's entity, not from the entry's own identifier field; from sets
        // both to the same value, but a hand-edited file may not.
        return entries.stream().map(e -> e.entity().identifier()).toList();
    }

    /**
     * The image is encoded by writing it to a temporary PNG file and reading the bytes back;
     * finally deletes that file even if either step fails.
     */
    private static byte[] toPngBytes(NativeImage ni) throws IOException {
        var tmp = Files.createTempFile("dokimobs_tex", ".png");
        try {
            ni.writeToFile(tmp);
            return Files.readAllBytes(tmp);
        } finally {
            Files.deleteIfExists(tmp);
        }
    }

    /**
     * In JSON the textures map is stored under "textures", while the component is textureBase64s;
     * each value is base64 of PNG bytes keyed by texture path.
     */
    record FileEntry(
            String identifier,
            BrClientEntity entity,
            Map<String, Animation> animations,
            Map<String, RenderControllerEntry> renderControllers,
            List<Model> models,
            Map<String, String> textureBase64s
    ) {
        /**
         * The map key decides the codec: keys starting with "animation", e.g.
         * "animation.foo.walk", decode as a Bedrock animation, and any other key, e.g.
         * "controller.animation.foo", as a controller built from its schema and named by the key.
         * The raw casts let both share the Animation value type.
         */
        private static Codec<Animation> animationEntryCodec(String name) {
            if (name.startsWith("animation"))
                return (Codec<Animation>) (Codec) BrAnimationEntry.codec(name);

            return (Codec<Animation>) (Codec)
                    BrAnimationControllerSchema.CODEC.xmap(
                            schema -> BrAnimationController.fromSchema(name, schema),
                            BrAnimationController::toSchema);
        }

        public static final Codec<FileEntry> CODEC = RecordCodecBuilder.create(ins -> ins
                .group(
                        Codec.STRING.fieldOf("identifier").forGetter(FileEntry::identifier),
                        BrClientEntity.CODEC.fieldOf("entity").forGetter(FileEntry::entity),
                        Codec.dispatchedMap(Codec.STRING, FileEntry::animationEntryCodec).fieldOf("animations").forGetter(FileEntry::animations),
                        Codec.unboundedMap(Codec.STRING, RenderControllerEntry.CODEC).fieldOf("renderControllers").forGetter(FileEntry::renderControllers),
                        Model.CODEC.listOf().fieldOf("models").forGetter(FileEntry::models),
                        Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("textures").forGetter(FileEntry::textureBase64s)
                )
                .apply(ins, FileEntry::new)
        );

        /**
         * Registers everything under its stored keys and overwrites same-named earlier resources;
         * models are keyed by their own name. A texture that fails to decode throws
         * RuntimeException and stops the loop, leaving textures already handled uploaded and the
         * rest not.
         */
        public void onLoad() {
            ClientEntityManager.INSTANCE.put(entity.identifier(), entity);
            animations.forEach((k, v) -> AnimationRegistries.animation().put(k, v));
            models.forEach(m -> ModelManager.INSTANCE.put(m.name(), m));
            renderControllers.forEach((k, v) -> RenderControllerManager.INSTANCE.put(k, v));
            textureBase64s.forEach((k, v) -> {
                try {
                    NativeImage ni = NativeImage.read(Base64.getDecoder().decode(v));
                    NativeImageIO.upload(k, ni);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }

        /**
         * from stores null when a named animation or render controller isn't registered; those
         * pairs are removed here. The maps are changed in place; from builds them as HashMaps.
         */
        public void onExport() {
            animations.entrySet().removeIf(e -> e.getValue() == null);
            renderControllers.entrySet().removeIf(e -> e.getValue() == null);
        }
    }

    /**
     * Null entities are skipped, and names are resolved against the managers at call time. Models
     * missing from ModelManager and unreadable textures are left out. Missing animations and
     * render controllers are stored as null and removed later by onExport.
     */
    public static CosPackFileV1 from(BrClientEntity... entities) {
        List<FileEntry> entries = new ArrayList<>();

        for (BrClientEntity entity : entities) {
            if (entity == null) continue;

            Map<String, Animation> animations = new HashMap<>();

            // Keyed by the registry name taken from the entity map's values, not by that map's
            // keys.
            for (String value : entity.animations().values()) {
                animations.put(value, AnimationRegistries.animation().get(value));
            }

            List<Model> models = new ArrayList<>();

            for (String value : entity.geometry().values()) {
                Model model = ModelManager.INSTANCE.get(value);

                if (model != null) {
                    models.add(model);
                }
            }

            Map<String, RenderControllerEntry> renderControllers = new HashMap<>();

            for (String renderController : entity.render_controllers()) {
                renderControllers.put(renderController, RenderControllerManager.INSTANCE.get(renderController));
            }

            Map<String, String> textureBase64s = new HashMap<>();

            // A null download result counts as "not available" and triggers the fallback below.
            for (String value : entity.textures().values()) {
                String base64 = NativeImageIO.download(value, ni -> {
                    try {
                        return Base64.getEncoder().encodeToString(toPngBytes(ni));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                });

                if (base64 == null) {
                    // Retries with the last ".png" replaced, e.g. "textures/entity/foo.png"
                    // becomes "textures/entity/foo.tga"; the image is still stored as PNG under
                    // the original key.
                    base64 = NativeImageIO.download(replacePng(value, ".png", ".tga"), ni -> {
                        try {
                            return Base64.getEncoder().encodeToString(toPngBytes(ni));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }

                if (base64 != null) {
                    textureBase64s.put(value, base64);
                }
            }

            entries.add(new FileEntry(entity.identifier(), entity, animations, renderControllers, models, textureBase64s));
        }

        // Always "1", the only version load accepts.
        return new CosPackFileV1("1", entries);
    }

    /**
     * Anything after the last match is dropped: "a.png.bak" with ".png" to ".tga" gives "a.tga",
     * and "a.png.png" gives "a.png.tga".
     */
    static String replacePng(String originalString, String old, String newStr) {
        int lastIndexOfOld = originalString.lastIndexOf(old); // 找到 old 最后一次出现的索引

        if (lastIndexOfOld != -1) { // 如果找到了 old
            String beforeOld = originalString.substring(0, lastIndexOfOld); // 获取 old 之前的子字符串
            return beforeOld + newStr; // 拼接 old 之前的字符串和 newStr
        } else {
            return originalString; // 如果没有找到 old，返回原字符串
        }
    }

    @Override
    public void export(String path) {
        // An IOException from createNewFile is rethrown unchecked before anything is encoded.
        if (!new File(path).exists()) {
            try {
                new File(path).createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // Runs first so only present values reach the codec; the null pairs are removed from this
        // pack for good.
        entries.forEach(FileEntry::onExport);

        // The file is opened and truncated only after encoding succeeds, so an encode failure
        // leaves its contents as they were. The failure is logged, not rethrown.
        try {
            // The message is logged here, and again with the exception by the catch below.
            JsonElement json = CODEC.encodeStart(JsonOps.INSTANCE, this).getOrThrow(s -> {
                log.error(s);
                return new IllegalArgumentException(s);
            });

            try (FileOutputStream fos = new FileOutputStream(path)) {
                // Written as compact JSON (default Gson, no pretty printing) in UTF-8.
                fos.write(new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log.error("", e);
        }
    }

    @Override
    public void onLoad() {
        // Entries apply in list order, so a later entry overwrites same-named resources from an
        // earlier one.
        entries.forEach(FileEntry::onLoad);
    }
}
