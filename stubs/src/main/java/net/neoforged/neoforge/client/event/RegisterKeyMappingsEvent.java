// Stand-in for the mod loader's RegisterKeyMappingsEvent (NeoForge, not served): mod bus event that registers key mappings.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void register(KeyMapping mapping) {
        KeyMapping.register(mapping);
    }
}
