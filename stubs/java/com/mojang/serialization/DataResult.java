// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public final class DataResult<R> {
    public record Error<R>(String message) { }
    private final R value;
    private final Error<R> error;
    private DataResult(R value, Error<R> error) {
        this.value = value;
        this.error = error;
    }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, new Error<>(message)); }
    public <U> DataResult<U> map(Function<? super R, ? extends U> function) { return error == null ? success(function.apply(value)) : error(error.message()); }
    public void ifError(Consumer<Error<R>> consumer) {
        if (error != null) { consumer.accept(error); }
    }
    public Optional<R> result() { return Optional.ofNullable(value); }
}
