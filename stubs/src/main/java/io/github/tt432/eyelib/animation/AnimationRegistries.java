// Stand-in for the animation library's AnimationRegistries (not served): loaded animations by name.
package io.github.tt432.eyelib.animation;

import io.github.tt432.eyelib.client.manager.Manager;

public final class AnimationRegistries {
    private static final Manager<Animation> ANIMATION = new Manager<>();

    private AnimationRegistries() {
    }

    public static Manager<Animation> animation() {
        return ANIMATION;
    }
}
