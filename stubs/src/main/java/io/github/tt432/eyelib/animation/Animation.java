// Stand-in for the animation library's Animation (not served): an animation entry or a controller.
package io.github.tt432.eyelib.animation;

public interface Animation {
}
