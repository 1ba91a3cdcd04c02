// Stand-in for Window: the scaled GUI size and the keys held down in it.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_1041 {
    public final Set<Integer> standin$keys = ConcurrentHashMap.newKeySet();
    public int standin$scaledWidth = 320;
    public int standin$scaledHeight = 240;
}
