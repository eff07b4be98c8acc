// Stand-in for the animation library's RenderControllerManager (not served): loaded render controllers by name.
package io.github.tt432.eyelib.client.manager;

import io.github.tt432.eyelib.client.render.controller.RenderControllerEntry;

public final class RenderControllerManager extends Manager<RenderControllerEntry> {
    public static final RenderControllerManager INSTANCE = new RenderControllerManager();

    private RenderControllerManager() {
    }
}
