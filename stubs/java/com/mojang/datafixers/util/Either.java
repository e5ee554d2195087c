// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

import java.util.*;
import java.util.function.*;

public record Either<L, R>(Optional<L> left, Optional<R> right) {
    public static <L, R> Either<L, R> left(L value) { return new Either<>(Optional.of(value), Optional.empty()); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(Optional.empty(), Optional.of(value)); }
    /**
     * Returns void here, while DataFixerUpper's ifLeft returns the Either itself.
     */
    public void ifLeft(Consumer<? super L> consumer) { left.ifPresent(consumer); }
    public void ifRight(Consumer<? super R> consumer) { right.ifPresent(consumer); }
}
