// Stand-in for DataFixerUpper's DynamicOps: builds and reads values of one serialized format T.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createString(String value);

    // Keeps the number's own type (Integer, Long, Float, Byte...).
    T createNumeric(Number value);

    default T createBoolean(boolean value) {
        return createNumeric((byte) (value ? 1 : 0));
    }

    T createList(Stream<T> elements);

    T createMap(Map<T, T> entries);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<T, T>> getMapValues(T input);
}
