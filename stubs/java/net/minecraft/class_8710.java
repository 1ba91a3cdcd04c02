// Stand-in for Minecraft's CustomPayload: a mod payload that names its id; Id wraps an Identifier.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    // CustomPayload.Id: equal when the identifiers are equal.
    final class class_9154<T extends class_8710> {
        private final class_2960 standin$id;

        public class_9154(class_2960 id) {
            this.standin$id = id;
        }

        public class_2960 standin$id() {
            return standin$id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_9154<?> other && standin$id.equals(other.standin$id);
        }

        @Override
        public int hashCode() {
            return standin$id.hashCode();
        }

        @Override
        public String toString() {
            return standin$id.toString();
        }
    }
}
