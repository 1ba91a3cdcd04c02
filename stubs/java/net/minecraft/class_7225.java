// Stand-in for Minecraft's RegistryWrapper; WrapperLookup gives the ops codecs encode with.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225<T> {
    interface class_7874 {
        /** Registry-aware ops; the stand-in's codecs need nothing more than the ops themselves. */
        default <V> DynamicOps<V> method_57093(DynamicOps<V> delegate) { return delegate; }
    }
}
