// Stand-in for the animation library's ClientFrameTimePort (not served): no frames are timed here, so the partial tick is 0.
package io.github.tt432.eyelib.bridge.client;

public final class ClientFrameTimePort {
    private ClientFrameTimePort() {
    }

    public static float getGameTimeDeltaPartialTick() {
        return 0f;
    }
}
