// Stand-in for CCA's RespawnCopyStrategy: when a player component is carried to the respawned player.
package org.ladysnake.cca.api.v3.entity;

public enum RespawnCopyStrategy {
    ALWAYS_COPY,
    INVENTORY,
    LOSSLESS_ONLY,
    NEVER_COPY
}
