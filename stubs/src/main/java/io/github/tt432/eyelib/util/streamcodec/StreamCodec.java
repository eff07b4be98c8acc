// Stand-in for the animation library's StreamCodec (not served): a value to network bytes and back.
package io.github.tt432.eyelib.util.streamcodec;

public interface StreamCodec<T> {
    byte[] encode(T value);

    T decode(byte[] bytes);
}
