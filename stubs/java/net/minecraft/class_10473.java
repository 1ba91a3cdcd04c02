// Stand-in for CompassState: the compass angle from a holder to a target block.
package net.minecraft;

public class class_10473 {
    /** Direction from the holder to the target block's centre, in turns (a full circle is 1), from atan2(dz, dx). */
    public static double method_65651(class_11566 from, class_2338 to) {
        double dx = to.method_10263() + 0.5 - from.standin$x();
        double dz = to.method_10260() + 0.5 - from.standin$z();
        return Math.atan2(dz, dx) / (Math.PI * 2);
    }
}
