// Stand-in host record: one sound the client's sound system started, with its adjusted volume.
package standin.client;

import net.minecraft.class_1113;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public record PlayedSound(class_1113 instance, class_3414 sound, class_3419 category, float volume, float pitch) {}
