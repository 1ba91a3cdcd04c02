// Stand-in for Minecraft's NbtOps: DynamicOps over the NBT tree (booleans as bytes, maps as compounds).
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {}

    @Override
    public class_2520 createString(String value) {
        return new class_2519(value);
    }

    @Override
    public class_2520 createNumeric(Number value) {
        // Only these four boxed types get an NBT type, so a Double or Short throws here, while
        // Minecraft's NbtOps has double and short elements and its createNumeric stores any number
        // as a double.
        if (value instanceof Integer i) {
            return new class_2497(i);
        } else if (value instanceof Long l) {
            return new class_2503(l);
        } else if (value instanceof Float f) {
            return new class_2494(f);
        } else if (value instanceof Byte b) {
            return new class_2481(b);
        }
        throw new IllegalArgumentException("No NBT type for " + value.getClass().getSimpleName());
    }

    @Override
    public class_2520 createList(Stream<class_2520> elements) {
        class_2499 list = new class_2499();
        elements.forEach(list::add);
        return list;
    }

    // Compound keys are strings, so every map key must be a string element.
    @Override
    public class_2520 createMap(Map<class_2520, class_2520> entries) {
        class_2487 compound = new class_2487();
        entries.forEach((key, value) -> {
            if (!(key instanceof class_2519 string)) {
                throw new IllegalArgumentException("NBT compound key is not a string: " + key);
            }
            compound.method_10566(string.standin$value(), value);
        });
        return compound;
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 string ? DataResult.success(string.standin$value())
                : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 number ? DataResult.success(number.standin$number())
                : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        return input instanceof class_2499 list ? DataResult.success(list.stream())
                : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<class_2520, class_2520>> getMapValues(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a compound: " + input);
        }
        Map<class_2520, class_2520> entries = new LinkedHashMap<>();
        for (String key : compound.method_10541()) {
            entries.put(new class_2519(key), compound.method_10580(key));
        }
        return DataResult.success(entries);
    }
}
