package io.github.tt432.dokimobs;

import java.util.Collection;

/**
 * A loaded or exportable cospack, whatever its file version.
 */
public interface CosPackFile {
    /**
     * The entity ids this pack dresses up; they become doki-managed once it is loaded.
     */
    Collection<String> identifiers();

    void export(String path);

    /**
     * Pushes the pack's entities, animations, models, render controllers and textures into the
     * library's managers.
     */
    void onLoad();
}
