// Stand-in for CCA's AutoSyncedComponent: writes a sync packet per player, applied on the client.
package org.ladysnake.cca.api.v3.component.sync;

import net.minecraft.class_3222;
import net.minecraft.class_9129;

import org.ladysnake.cca.api.v3.component.Component;

public interface AutoSyncedComponent extends Component {
    default boolean shouldSyncWith(class_3222 player) {
        return true;
    }

    void writeSyncPacket(class_9129 buf, class_3222 recipient);

    void applySyncPacket(class_9129 buf);
}
