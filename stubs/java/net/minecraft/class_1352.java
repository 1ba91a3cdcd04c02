// Stand-in for Minecraft's Goal: one piece of mob behaviour that runs each tick while it can.
package net.minecraft;

public abstract class class_1352 {
    public abstract boolean standin$canStart();

    public void standin$tick() {}
}
