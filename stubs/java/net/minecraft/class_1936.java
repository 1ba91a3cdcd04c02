// Stand-in for Minecraft's WorldAccess: the world members that block code reaches through it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 {
    class_2680 method_8320(class_2338 pos);

    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_8608();

    class_5819 method_8409();

    MinecraftServer method_8503();

    long method_75260();
}
