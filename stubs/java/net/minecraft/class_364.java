// Stand-in for Element: something a screen holds as a child (widgets, the screen itself).
package net.minecraft;

public interface class_364 {
}
