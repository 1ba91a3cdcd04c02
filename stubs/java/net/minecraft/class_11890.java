// Stand-in for PlayerLikeEntity: what the player renderer renders; class_1657 (PlayerEntity) is one.
package net.minecraft;

public interface class_11890 {
}
