// Stand-in for the mod loader's IModBusEvent (NeoForge, not served): marks events posted on the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
