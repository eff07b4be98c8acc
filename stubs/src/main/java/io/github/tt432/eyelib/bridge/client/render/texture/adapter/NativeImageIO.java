// Stand-in for the animation library's texture upload and download (not served): textures kept by id instead of on a GPU.
package io.github.tt432.eyelib.bridge.client.render.texture.adapter;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class NativeImageIO {
    private static final Map<String, NativeImage> TEXTURES = new LinkedHashMap<>();

    private NativeImageIO() {
    }

    public static void upload(String id, NativeImage image) {
        TEXTURES.put(id, image);
    }

    /**
     * Null when no texture has that id.
     */
    public static <T> T download(String id, Function<NativeImage, T> reader) {
        NativeImage image = TEXTURES.get(id);
        return image == null ? null : reader.apply(image);
    }

    /**
     * The imported data is PNG bytes.
     */
    public static void uploadFromImportedImageData(String id, byte[] data) {
        try {
            upload(id, NativeImage.read(data));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Map<String, NativeImage> uploaded() {
        return TEXTURES;
    }
}
