// Stand-in for Minecraft's PacketCodecs: the boolean, VarInt and string codecs and the list transform.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = class_9139.standin$of(class_2540::method_52964, class_2540::readBoolean);
    class_9139<class_2540, Integer> field_48550 = class_9139.standin$of(class_2540::method_10804, class_2540::method_10816);
    class_9139<class_2540, String> field_48554 = class_9139.standin$of(class_2540::method_10814, class_2540::method_19772);

    // toList: a VarInt count, then each element with the element codec.
    static <B extends class_2540, V> Function<class_9139<B, V>, class_9139<B, List<V>>> method_56363() {
        return element -> class_9139.standin$of((buf, list) -> {
            buf.method_10804(list.size());
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int n = buf.method_10816();
            List<V> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(element.decode(buf));
            return list;
        });
    }
}
