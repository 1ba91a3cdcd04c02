// Stand-in for CCA's EntityComponentFactoryRegistry: takes a component factory for every player.
package org.ladysnake.cca.api.v3.entity;

import java.util.function.Function;

import net.minecraft.class_1657;

import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public interface EntityComponentFactoryRegistry {
    <C extends Component> void registerForPlayers(ComponentKey<? super C> key, Function<class_1657, C> factory,
                                                 RespawnCopyStrategy respawnStrategy);
}
