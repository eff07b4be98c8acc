// Stand-in for the animation library's data managers (not served): a map by name.
package io.github.tt432.eyelib.client.manager;

import java.util.LinkedHashMap;
import java.util.Map;

public class Manager<T> {
    private final Map<String, T> data = new LinkedHashMap<>();

    public T get(String name) {
        return data.get(name);
    }

    public void put(String name, T value) {
        data.put(name, value);
    }

    public Map<String, T> getAllData() {
        return data;
    }
}
