// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its connection, game mode changes,
// dropping the selected item, and chat delivered through its network handler.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    /** The movement keys the client last reported. */
    public class_10185 standin$input = class_10185.field_54098;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
    }

    public class_3218 method_51469() { return (class_3218) method_73183(); }

    /** Its client moves a server player, so the server applies no motion of its own. */
    @Override
    protected boolean standin$moves() { return false; }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        mode.standin$applyTo(method_31549());
        return true;
    }

    @Override
    public void method_7316(int levels) {
        super.method_7316(levels);
    }

    public boolean method_37413(boolean entireStack) {
        class_1661 inv = method_31548();
        int slot = inv.standin$selected();
        class_1799 held = inv.method_5438(slot);
        if (held.method_7960()) return false;
        int n = entireStack ? held.method_7947() : 1;
        inv.method_5447(slot, held.method_7947() > n ? held.method_46651(held.method_7947() - n) : class_1799.field_8037);
        method_7329(held.method_46651(n), false, true);
        return true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        super.method_7353(message, overlay);
        if (field_13987 != null) field_13987.standin$chat(message);
    }
}
