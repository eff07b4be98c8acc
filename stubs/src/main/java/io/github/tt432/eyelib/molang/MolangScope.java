// Stand-in for the animation library's MolangScope (not served): the host objects being rendered and the molang variables.
package io.github.tt432.eyelib.molang;

import io.github.tt432.eyelib.molang.mapping.api.HostRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class MolangScope {
    private final HostContext hostContext;
    private final Map<String, Float> variables = new HashMap<>();

    public MolangScope(Object... hosts) {
        hostContext = new HostContext(List.of(hosts));
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    /**
     * An unset variable reads as 0.
     */
    public Value get(String name) {
        return new Value(variables.getOrDefault(name, 0f));
    }

    public void set(String name, float value) {
        variables.put(name, value);
    }

    public record HostContext(List<Object> hosts) {
        public <T> Optional<T> get(HostRole<T> role) {
            return hosts.stream().filter(role.type()::isInstance).map(role.type()::cast).findFirst();
        }
    }

    public record Value(float asFloat) {
    }
}
