// Stand-in for the animation library's JSON reload listener (not served): files under a directory with a suffix, keyed <ns>:<path>.
package io.github.tt432.eyelib.bridge.client.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleJsonWithSuffixResourceReloadListener implements ResourceManagerReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonWithSuffixResourceReloadListener.class);

    private final Gson gson;
    private final String directory;
    private final String suffix;

    protected SimpleJsonWithSuffixResourceReloadListener(Gson gson, String directory, String suffix) {
        this.gson = gson;
        this.directory = directory;
        this.suffix = suffix;
    }

    /**
     * A file that is not JSON is logged and left out.
     */
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        Map<String, JsonElement> source = new LinkedHashMap<>();
        resourceManager.listResources(directory, suffix).forEach((id, file) -> {
            String path = id.getPath();
            String key = id.getNamespace() + ":" + path.substring(directory.length() + 1, path.length() - suffix.length() - 1);
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                if (json != null) source.put(key, json);
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse {} from {}", key, file, e);
            }
        });
        applyJson(source, resourceManager, ProfilerFiller.EMPTY);
    }

    protected abstract void applyJson(Map<String, JsonElement> source, ResourceManager resourceManager, ProfilerFiller profiler);
}
