// Stand-in for the animation library's model importer (not served): a Blockbench model under its own name, atlas from its first embedded PNG.
package io.github.tt432.eyelib.importer.model.importer;

import io.github.tt432.eyelib.importer.model.bbmodel.BBModel;
import io.github.tt432.eyelib.model.Model;

import java.util.Base64;

public final class ModelImporter {
    private static final String PNG_DATA = "data:image/png;base64,";

    private ModelImporter() {
    }

    public static Result importBlockbench(BBModel bbModel) {
        byte[] atlas = bbModel.textures().stream()
                .map(BBModel.Texture::source)
                .filter(source -> source.startsWith(PNG_DATA))
                .findFirst()
                .map(source -> Base64.getDecoder().decode(source.substring(PNG_DATA.length())))
                .orElse(null);
        return new Result(new Model(bbModel.name(), bbModel.elements()), atlas);
    }

    /**
     * The atlas is PNG bytes, or null when the model embeds none.
     */
    public record Result(Model model, byte[] atlasImageData) {
    }
}
