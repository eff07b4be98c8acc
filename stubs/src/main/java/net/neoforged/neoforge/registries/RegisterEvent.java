// Stand-in for the mod loader's RegisterEvent (NeoForge, not served): mod bus event during which deferred entries are created.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
}
