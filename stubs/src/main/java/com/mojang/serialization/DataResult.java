// Stand-in for the codec library's DataResult (DataFixerUpper, not served): a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * Holds either a value or a message, never both; unlike the library's DataResult, an error here
 * keeps no partial value.
 */
public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }

    public Optional<String> error() {
        return Optional.ofNullable(message);
    }

    public <T> DataResult<T> map(Function<R, T> function) {
        return message == null ? success(function.apply(value)) : error(message);
    }

    public DataResult<R> mapError(Function<String, String> function) {
        return message == null ? this : error(function.apply(message));
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (message != null) throw exception.apply(message);
        return value;
    }
}
