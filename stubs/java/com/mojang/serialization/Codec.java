// Stand-in for DataFixerUpper's Codec: decoding only.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(Object ops, T input);
}
