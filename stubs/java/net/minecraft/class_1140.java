// Stand-in for SoundSystem: starts sounds at their adjusted volume (recording each in standin$played) and holds
// delayed ones until their tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.client.PlayedSound;

public class class_1140 {
    public final List<PlayedSound> standin$played = new ArrayList<>();
    private final class_315 options;
    private final Map<class_1113, Integer> delayed = new LinkedHashMap<>();
    private int ticks;

    public class_1140(class_315 options) {
        this.options = options;
    }

    /**
     * No audio plays in this stub: a started sound is only appended to standin$played, while the
     * game hands it to its sound engine.
     */
    public class_11518 standin$play(class_1113 sound) {
        float volume = method_43222(sound.standin$volume(), sound.standin$category());
        if (volume <= 0f) return class_11518.field_60956;
        standin$played.add(new PlayedSound(sound, sound.standin$sound(), sound.standin$category(), volume,
                sound.standin$pitch()));
        return class_11518.standin$STARTED;
    }

    public void standin$play(class_1113 sound, int delay) {
        delayed.put(sound, ticks + delay);
    }

    public void standin$tick() {
        ticks++;
        List<class_1113> due = new ArrayList<>();
        for (Iterator<Map.Entry<class_1113, Integer>> it = delayed.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<class_1113, Integer> e = it.next();
            if (e.getValue() <= ticks) {
                due.add(e.getKey());
                it.remove();
            }
        }
        for (class_1113 sound : due) standin$play(sound);
    }

    /** The instance's volume times its category's volume setting, kept within 0..1. */
    public float method_43222(float volume, class_3419 category) {
        return Math.max(0f, Math.min(1f, volume * options.standin$volume(category)));
    }

    public enum class_11518 {
        standin$STARTED,
        field_60956
    }
}
