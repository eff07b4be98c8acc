/*
 * On each reload all collected bbmodel JSON is parsed by source key, and each model is imported on
 * its own. A failing model is logged and skipped without stopping the others. Imported models
 * replace same-named models already in ModelManager.
 */
package io.github.tt432.dokimobs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import io.github.tt432.eyelib.bridge.client.loader.ResourceLoader;
import io.github.tt432.eyelib.bridge.client.loader.SimpleJsonWithSuffixResourceReloadListener;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.client.loader.LoaderParsingOps;
import io.github.tt432.eyelib.client.manager.ModelManager;
import io.github.tt432.eyelib.importer.model.bbmodel.BBModel;
import io.github.tt432.eyelib.importer.model.importer.ModelImporter;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义 bbmodel 加载器：从 bbmodels 目录读取 .bbmodel 资源，反序列化为 {@link BBModel}，
 * 交 Eyelib 的 {@link ModelImporter} 转译后注册到 ModelManager；若有贴图图集则一并上传为纹理。
 */
@ResourceLoader
@Slf4j
public class DokiBbModelLoader extends SimpleJsonWithSuffixResourceReloadListener {
    DokiBbModelLoader() {
        super(new GsonBuilder().setLenient().create(), "bbmodels", "bbmodel");
    }

    @Override
    protected void applyJson(Map<String, JsonElement> source, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profiler) {
        var parsed = LoaderParsingOps.parseBySourceKey(source, BBModel.CODEC, log, "bbmodel model");

        parsed.forEach((location, bbModel) -> {
            try {
                var result = ModelImporter.importBlockbench(bbModel);
                ModelManager.INSTANCE.put(result.model().name(), result.model());

                // Models without an atlas image get no texture upload.
                if (result.atlasImageData() != null) {
                    // 纹理键：<ns>:textures/entity/bbmodel/<path>.png
                    String textureKey = location.replace(":", ":textures/entity/bbmodel/") + ".png";
                    NativeImageIO.uploadFromImportedImageData(textureKey, result.atlasImageData());
                }
            } catch (Exception e) {
                // Catching per model keeps the remaining models importing.
                log.error("can't import bbmodel model {}", location, e);
            }
        });
    }
}
