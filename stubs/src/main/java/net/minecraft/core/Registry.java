// Stand-in for the game's Registry (the game cannot be had here): ids to entries, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        entries.put(id, value);
        return value;
    }

    public Identifier getKey(T value) {
        for (var entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Set<Identifier> keySet() {
        return entries.keySet();
    }
}
