// Stand-in for Minecraft's ScreenHandler: the slots of an open screen, the stack on the cursor, clicks, and updates.
package net.minecraft;

public class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** How many times content updates were sent to the client. */
    public int standin$revision;
    private class_1799 cursor = class_1799.field_8037;

    protected class_1735 standin$addSlot(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1799 standin$cursor() { return cursor; }
    public void method_7623() { standin$revision++; }

    /** A left click on a slot: pick up its stack, put the cursor stack down, add to a matching stack, or swap. */
    public void standin$click(int index, int button, class_1657 player) {
        if (index < 0 || index >= field_7761.size()) return;
        class_1735 slot = field_7761.get(index);
        class_1799 there = slot.method_7677();
        if (cursor.method_7960()) {
            cursor = slot.standin$take(player);
        } else if (slot.method_7680(cursor)) {
            if (there.method_7960()) {
                slot.standin$setStack(cursor);
                cursor = class_1799.field_8037;
            } else if (class_1799.method_31577(there, cursor)) {
                int moved = Math.min(cursor.method_7947(), there.method_7914() - there.method_7947());
                slot.standin$setStack(there.method_46651(there.method_7947() + moved));
                cursor = cursor.method_7947() > moved ? cursor.method_46651(cursor.method_7947() - moved) : class_1799.field_8037;
            } else if (slot.method_7674(player)) {
                slot.standin$setStack(cursor);
                cursor = there;
            }
        }
        method_7623();
    }
}
