// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public record DataResult<R>(R value, String message) {
    public record Error<R>(String message) { }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    /**
     * A null message makes this count as a success here, unlike DataFixerUpper.
     */
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }
    public <U> DataResult<U> map(Function<? super R, ? extends U> function) { return message == null ? success(function.apply(value)) : error(message); }
    public void ifError(Consumer<Error<R>> consumer) { Optional.ofNullable(message).map(Error<R>::new).ifPresent(consumer); }
    public Optional<R> result() { return Optional.ofNullable(value); }
}
