// Stand-in for DataFixerUpper: the JSON format.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();
}
