// Stand-in for the holder a compass reading is taken from: something with a horizontal position.
package net.minecraft;

public interface class_11566 {
    double standin$x();

    double standin$z();
}
