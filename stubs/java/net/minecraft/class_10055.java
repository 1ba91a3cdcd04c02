// Stand-in for PlayerEntityRenderState: per-frame pose data of a player.
package net.minecraft;

public class class_10055 extends class_10034 {
}
