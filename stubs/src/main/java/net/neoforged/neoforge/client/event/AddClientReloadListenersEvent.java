// Stand-in for the mod loader's AddClientReloadListenersEvent (NeoForge, not served): mod bus event collecting reload listeners in order.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddClientReloadListenersEvent extends Event implements IModBusEvent {
    private final Map<Identifier, ResourceManagerReloadListener> listeners = new LinkedHashMap<>();

    public void addListener(Identifier id, ResourceManagerReloadListener listener) {
        listeners.put(id, listener);
    }

    public Map<Identifier, ResourceManagerReloadListener> getListeners() {
        return listeners;
    }
}
