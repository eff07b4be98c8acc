// Stand-in for the animation library's ClientFrameTimePort (not served): no frames are timed here, so the partial tick is the clock's fraction of the current 50 ms tick.
package io.github.tt432.eyelib.bridge.client;

public final class ClientFrameTimePort {
    private ClientFrameTimePort() {
    }

    public static float getGameTimeDeltaPartialTick() {
        long elapsed = System.nanoTime() - ClientTickHandler.START;
        return (float) (elapsed % ClientTickHandler.NANOS_PER_TICK) / ClientTickHandler.NANOS_PER_TICK;
    }
}
