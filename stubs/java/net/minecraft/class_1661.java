// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar) plus armor 36-39 and the offhand 40.
package net.minecraft;

public class class_1661 implements class_1263 {
    private static final class_1304[] EQUIPMENT = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174,
            class_1304.standin$HEAD, class_1304.standin$OFFHAND};
    public final class_1657 field_7546;
    private final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    private int selected;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public int method_5439() { return field_7547.size() + EQUIPMENT.length; }

    public class_1799 method_5438(int slot) {
        return slot < field_7547.size() ? field_7547.get(slot) : field_7546.method_6118(EQUIPMENT[slot - field_7547.size()]);
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < field_7547.size()) field_7547.set(slot, stack);
        else field_7546.standin$equip(EQUIPMENT[slot - field_7547.size()], stack);
    }

    public int standin$selected() { return selected; }

    public void method_61496(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Invalid selected slot");
        selected = slot;
    }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    /** A slot holding the same item with room left: the selected one, the offhand, then the main slots in order. */
    public int method_7390(class_1799 stack) {
        if (roomFor(method_5438(selected), stack)) return selected;
        if (roomFor(method_5438(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (roomFor(field_7547.get(i), stack)) return i;
        return -1;
    }

    private static boolean roomFor(class_1799 there, class_1799 stack) {
        return !there.method_7960() && class_1799.method_31577(there, stack) && there.method_7946()
                && there.method_7947() < there.method_7914();
    }

    /** Moves the stack in (shrinking it): first onto matching stacks, then into empty slots. True if all of it fit. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        while (!stack.method_7960()) {
            int slot = method_7390(stack);
            if (slot < 0) slot = method_7376();
            if (slot < 0) break;
            class_1799 there = method_5438(slot);
            int moved = Math.min(stack.method_7947(), stack.method_7914() - there.method_7947());
            method_5447(slot, stack.method_46651(there.method_7947() + moved));
            stack.method_7939(stack.method_7947() - moved);
        }
        return stack.method_7960();
    }
}
