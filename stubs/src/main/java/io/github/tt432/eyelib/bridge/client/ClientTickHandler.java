// Stand-in for the animation library's ClientTickHandler (not served): no client loop runs here, so the ticks follow the clock at 20 a second from class load.
package io.github.tt432.eyelib.bridge.client;

public final class ClientTickHandler {
    static final long START = System.nanoTime();
    static final long NANOS_PER_TICK = 50_000_000L;

    private ClientTickHandler() {
    }

    public static int getTick() {
        return (int) ((System.nanoTime() - START) / NANOS_PER_TICK);
    }
}
