// Stand-in for CCA's EntityComponentInitializer: the `cardinal-components` entrypoint.
package org.ladysnake.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
