// Stand-in for the animation library's HostRole (not served): picks a host of a given class from the context.
package io.github.tt432.eyelib.molang.mapping.api;

public record HostRole<T>(String name, Class<T> type) {
    public static <T> HostRole<T> of(String name, Class<T> type) {
        return new HostRole<>(name, type);
    }
}
