// Stand-in for the codec library's RecordCodecBuilder (DataFixerUpper, not served): records as JSON objects.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record: how it is stored and how it is read off the record.
 */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private DataResult<JsonObject> encode(O value, JsonObject into) {
        return field.encode(getter.apply(value), into);
    }

    @SafeVarargs
    private static <O> Codec<O> build(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            for (var field : fields) {
                var result = field.encode(value, object);
                if (result.error().isPresent()) return DataResult.error(result.error().get());
            }
            return DataResult.success(object);
        }, json -> {
            if (!json.isJsonObject()) return DataResult.error("Not a JSON object: " + json);
            Object[] values = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                DataResult<?> value = fields[i].field.decode(json.getAsJsonObject());
                // Decoding stops at the first failing field and keeps no partial result, whereas
                // the library's DataResult can carry one.
                if (value.error().isPresent()) return DataResult.error(value.error().get());
                values[i] = value.getOrThrow();
            }
            return DataResult.success(constructor.apply(values));
        });
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(a);
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }

        /**
         * This stub has no four-field group, while the library's Instance has an overload for
         * every count from one to sixteen.
         */
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                          RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(a, b, c, d, e);
        }

        public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
            return new P6<>(a, b, c, d, e, f);
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }

    public interface Function6<A, B, C, D, E, F, R> {
        R apply(A a, B b, C c, D d, E e, F f);
    }

    @SuppressWarnings("unchecked")
    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        /**
         * The instance argument is unused here; in the library the function is applied through it.
         */
        public Codec<O> apply(Instance<O> ins, Function<A, O> fn) {
            return build(v -> fn.apply((A) v[0]), a);
        }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public Codec<O> apply(Instance<O> ins, BiFunction<A, B, O> fn) {
            return build(v -> fn.apply((A) v[0], (B) v[1]), a, b);
        }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Codec<O> apply(Instance<O> ins, Function3<A, B, C, O> fn) {
            return build(v -> fn.apply((A) v[0], (B) v[1], (C) v[2]), a, b, c);
        }
    }

    @SuppressWarnings("unchecked")
    public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                       RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
        public Codec<O> apply(Instance<O> ins, Function5<A, B, C, D, E, O> fn) {
            return build(v -> fn.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]), a, b, c, d, e);
        }
    }

    @SuppressWarnings("unchecked")
    public record P6<O, A, B, C, D, E, F>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                          RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
        public Codec<O> apply(Instance<O> ins, Function6<A, B, C, D, E, F, O> fn) {
            return build(v -> fn.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5]), a, b, c, d, e, f);
        }
    }
}
