// Stand-in for PositionedSoundInstance: a sound instance with fixed values.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final class_3419 category;
    private final float volume;
    private final float pitch;

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A non-positional sound in the master category (interface sounds). */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, class_3419.field_15250, volume, pitch);
    }

    @Override public class_3414 standin$sound() { return sound; }

    @Override public class_3419 standin$category() { return category; }

    @Override public float standin$volume() { return volume; }

    @Override public float standin$pitch() { return pitch; }
}
