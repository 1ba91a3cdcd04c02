// Stand-in for SoundInstance: a sound to play, with its category, volume and pitch.
package net.minecraft;

public interface class_1113 {
    class_3414 standin$sound();

    class_3419 standin$category();

    float standin$volume();

    float standin$pitch();
}
