// Stand-in for SoundManager: plays sound instances through the sound system; standin$played lists what started.
package net.minecraft;

import java.util.List;

import standin.client.PlayedSound;

public class class_1144 {
    private final class_1140 soundSystem;
    public final List<PlayedSound> standin$played;

    public class_1144(class_315 options) {
        this.soundSystem = new class_1140(options);
        this.standin$played = soundSystem.standin$played;
    }

    public class_1140.class_11518 method_4873(class_1113 sound) {
        return soundSystem.standin$play(sound);
    }

    public void method_4872(class_1113 sound, int delay) {
        soundSystem.standin$play(sound, delay);
    }

    public void standin$tick() {
        soundSystem.standin$tick();
    }
}
