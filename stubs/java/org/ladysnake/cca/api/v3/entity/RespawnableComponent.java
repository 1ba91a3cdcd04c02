// Stand-in for CCA's RespawnableComponent: a player component that copies itself from the old player on respawn.
package org.ladysnake.cca.api.v3.entity;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.Component;

public interface RespawnableComponent<C extends Component> extends Component {
    // Default: the original's saved data read into this one.
    default void copyForRespawn(C original, class_7225.class_7874 registryLookup, boolean lossless,
                                boolean keepInventory, boolean sameCharacter) {
        class_2487 data = new class_2487();
        original.writeData(new class_11372(data));
        readData(new class_11368(data));
    }

    default boolean shouldCopyForRespawn(boolean lossless, boolean keepInventory, boolean sameCharacter) {
        return lossless || keepInventory;
    }
}
