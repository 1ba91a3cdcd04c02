// Stand-in for Minecraft's RegistryEntry: a value, either registered under a key (Reference) or bare (Direct).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    boolean method_40225(class_5321<T> key);

    Optional<class_5321<T>> method_40230();

    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    record class_6881<T>(T comp_349) implements class_6880<T> {
        public boolean method_40225(class_5321<T> key) { return false; }
        public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        /**
         * The key and the value are both fixed at construction here, while the game's references
         * can start unbound and then throw when their value is read.
         */
        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() { return value; }
        public boolean method_40225(class_5321<T> key) { return this.key == key; }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public class_5321<T> method_40237() { return key; }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
