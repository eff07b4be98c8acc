// Stand-in for the mod loader's DeferredRegister (NeoForge, not served): entries are created into the registry on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> factories = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /**
     * The returned supplier fails until registration has run.
     */
    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        factories.put(id, factory);
        return () -> {
            T value = registry.getValue(id);
            if (value == null) throw new IllegalStateException("Not registered yet: " + id);
            return (I) value;
        };
    }

    public void register(IEventBus bus) {
        // NeoForge registers only when the event names this register's registry, but this stub
        // writes every entry on each RegisterEvent.
        bus.addListener(RegisterEvent.class, event -> factories.forEach((id, factory) -> registry.register(id, factory.get())));
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        public <I extends Item> Supplier<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            // NeoForge sets the item's id on these properties first, but this stub passes them
            // without one.
            return register(name, () -> factory.apply(new Item.Properties()));
        }
    }
}
