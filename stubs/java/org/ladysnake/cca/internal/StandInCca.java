// Stand-in for Cardinal Components' internals: player factories from the entrypoints, attach to each player, save, load and respawn copy.
package org.ladysnake.cca.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;
import org.ladysnake.cca.api.v3.entity.RespawnableComponent;

public final class StandInCca {
    private StandInCca() {}

    private record PlayerFactory(ComponentKey<?> key, Function<class_1657, ? extends Component> factory,
                                 RespawnCopyStrategy strategy) {}

    private static final List<PlayerFactory> PLAYER_FACTORIES = new ArrayList<>();

    private static final EntityComponentFactoryRegistry REGISTRY = new EntityComponentFactoryRegistry() {
        @Override
        public <C extends Component> void registerForPlayers(ComponentKey<? super C> key,
                                                             Function<class_1657, C> factory,
                                                             RespawnCopyStrategy strategy) {
            PLAYER_FACTORIES.add(new PlayerFactory(key, factory, strategy));
        }
    };

    public static void register(EntityComponentInitializer initializer) {
        initializer.registerEntityComponentFactories(REGISTRY);
    }

    public static void attach(class_1657 player) {
        for (PlayerFactory f : PLAYER_FACTORIES) {
            player.standin$components.put(f.key(), f.factory().apply(player));
        }
    }

    // Each component under its id.
    public static void write(class_1657 player, class_11372 view) {
        for (PlayerFactory f : PLAYER_FACTORIES) {
            Component c = (Component) player.standin$components.get(f.key());
            // Each component is written straight under its id in the player's view; CCA nests
            // components inside a cardinal_components compound.
            if (c != null) c.writeData(view.standin$child(f.key().getId().toString()));
        }
    }

    // Components with no saved data keep what their factory gave them.
    public static void read(class_1657 player, class_11368 view) {
        for (PlayerFactory f : PLAYER_FACTORIES) {
            Component c = (Component) player.standin$components.get(f.key());
            if (c != null) view.standin$child(f.key().getId().toString()).ifPresent(c::readData);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void respawn(class_1657 from, class_1657 to, boolean lossless, boolean keepInventory) {
        for (PlayerFactory f : PLAYER_FACTORIES) {
            Component old = (Component) from.standin$components.get(f.key());
            Component fresh = (Component) to.standin$components.get(f.key());
            if (old == null || fresh == null || !copies(f.strategy(), lossless, keepInventory)) continue;
            if (fresh instanceof RespawnableComponent respawnable) {
                if (respawnable.shouldCopyForRespawn(lossless, keepInventory, true)) {
                    respawnable.copyForRespawn(old, to.method_56673(), lossless, keepInventory, true);
                }
            } else {
                class_2487 data = new class_2487();
                old.writeData(new class_11372(data));
                fresh.readData(new class_11368(data));
            }
        }
    }

    private static boolean copies(RespawnCopyStrategy strategy, boolean lossless, boolean keepInventory) {
        return switch (strategy) {
            case ALWAYS_COPY -> true;
            case INVENTORY -> lossless || keepInventory;
            case LOSSLESS_ONLY -> lossless;
            case NEVER_COPY -> false;
        };
    }
}
