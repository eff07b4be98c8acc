// Stand-in for the animation library's ModelManager (not served): loaded models by name.
package io.github.tt432.eyelib.client.manager;

import io.github.tt432.eyelib.model.Model;

public final class ModelManager extends Manager<Model> {
    public static final ModelManager INSTANCE = new ModelManager();

    private ModelManager() {
    }
}
