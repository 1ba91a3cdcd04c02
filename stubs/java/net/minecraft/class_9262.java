// Stand-in for Minecraft's RawFilteredPair: a raw value and its optional filtered form.
package net.minecraft;

import java.util.Optional;

public record class_9262<T>(T standin$raw, Optional<T> standin$filtered) {
    public static <T> class_9262<T> method_57137(T raw) { return new class_9262<>(raw, Optional.empty()); }
}
