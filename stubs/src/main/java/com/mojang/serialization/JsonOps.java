// Stand-in for the codec library's JsonOps (DataFixerUpper, not served): JSON is the only format used.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
