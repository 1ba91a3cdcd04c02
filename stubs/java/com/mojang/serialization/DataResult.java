// Stand-in for DataFixerUpper's DataResult: either a value or an error message.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * An error here never carries a partial value or lifecycle, unlike the library's DataResult, so
 * partial results are lost.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isError() {
        return error != null;
    }

    public Optional<R> result() {
        return error == null ? Optional.ofNullable(value) : Optional.empty();
    }

    public R getOrThrow() {
        if (error != null) {
            throw new IllegalStateException(error.get());
        }
        return value;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> function) {
        return error == null ? function.apply(value) : error(error);
    }

    // All parts' values in order, or the first error.
    static <X> DataResult<List<X>> all(List<DataResult<X>> parts) {
        List<X> values = new ArrayList<>();
        for (DataResult<X> part : parts) {
            if (part.error != null) {
                return error(part.error);
            }
            values.add(part.value);
        }
        return success(values);
    }
}
