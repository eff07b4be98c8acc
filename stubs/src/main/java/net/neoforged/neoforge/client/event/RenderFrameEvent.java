// Stand-in for the mod loader's RenderFrameEvent (NeoForge, not served): game bus event after each rendered frame.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event {
    public static class Post extends RenderFrameEvent {
    }
}
