// Stand-in for CCA's Component: data attached to a provider, saved and loaded through views.
package org.ladysnake.cca.api.v3.component;

import net.minecraft.class_11368;
import net.minecraft.class_11372;

public interface Component {
    void readData(class_11368 view);

    void writeData(class_11372 view);
}
