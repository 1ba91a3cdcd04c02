// Stand-in for Minecraft's PlayerScreenHandler: crafting result 0, grid 1-4, armor 5-8, main 9-35, hotbar 36-44, offhand 45.
package net.minecraft;

public class class_1723 extends class_1703 {
    public final class_1277 standin$craftInput = new class_1277(4);
    public final class_1277 standin$craftResult = new class_1277(1);

    public class_1723(class_1661 inventory, class_1657 owner) {
        standin$addSlot(new class_1734(owner, standin$craftInput, standin$craftResult, 0, 154, 28));
        for (int i = 0; i < 4; i++) standin$addSlot(new class_1735(standin$craftInput, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // Armor slots here are plain slots that accept any stack; Minecraft's take only items for
        // their equipment slot.
        for (int i = 0; i < 4; i++) standin$addSlot(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 9; i < 36; i++) standin$addSlot(new class_1735(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) standin$addSlot(new class_1735(inventory, i, 8 + i * 18, 142));
        standin$addSlot(new class_1735(inventory, 40, 77, 62));
    }
}
