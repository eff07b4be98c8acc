// Stand-in for the animation library's ClientTickHandler (not served): no client ticks run here, so the count stays 0.
package io.github.tt432.eyelib.bridge.client;

public final class ClientTickHandler {
    private ClientTickHandler() {
    }

    public static int getTick() {
        return 0;
    }
}
