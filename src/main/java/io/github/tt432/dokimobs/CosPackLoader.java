/*
 * Acts as a client reload listener that parses every collected cospack JSON into a pack, applies
 * it to the Eyelib managers, and records which entity identifiers came from packs. The single
 * INSTANCE is added when the client reload-listener event fires, with its handler at lowest
 * priority. files is exposed through the Lombok getter and rebuilt on each reload.
 */
package io.github.tt432.dokimobs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import io.github.tt432.eyelib.bridge.client.loader.SimpleJsonWithSuffixResourceReloadListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;

import org.jetbrains.annotations.NotNull;

@EventBusSubscriber(value = Dist.CLIENT)
@Slf4j
@Getter
public class CosPackLoader extends SimpleJsonWithSuffixResourceReloadListener {
    public static final CosPackLoader INSTANCE = new CosPackLoader();

    private final Map<String, CosPackFile> files = new HashMap<>();

    /**
     * Lowest priority makes this handler run after higher-priority handlers of the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEvent(AddClientReloadListenersEvent event) {
        event.addListener(Identifier.fromNamespaceAndPath(Dokimobs.MOD_ID, "cospack_loader"), INSTANCE);
    }

    private CosPackLoader() {
        // Lenient Gson also accepts non-strict JSON such as comments and unquoted names.
        super(new GsonBuilder().setLenient().create(), Dokimobs.MOD_ID + "/cospack", "cospack");
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void applyJson(Map<String, JsonElement> source, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profiler) {
        // Clearing drops packs removed since the last reload from files; resources they already
        // put into the managers stay there.
        files.clear();
        Set<String> managedIdentifiers = new HashSet<>();
        source.forEach((k, v) -> {
            // A pack that fails to parse throws out of forEach, so later packs and the identifier
            // update below are skipped for this reload.
            CosPackFile file = CosPackFileManager.load(v.getAsJsonObject());
            file.onLoad();
            files.put(k, file);
            managedIdentifiers.addAll(file.identifiers());
        });
        // entity/anim/model/texture 的数据已在 onLoad 里直接写进 Eyelib 各 manager，
        // 这里只记录由 cospack 管理的 identifier
        TempVariantSetting.setCosPackManagedIdentifiers(managedIdentifiers);
    }
}
