// Stand-in for WorldRenderer: renders the players of the client world through the player renderer, and counts
// the entity-outline passes.
package net.minecraft;

public class class_761 {
    public final class_1007 standin$playerRenderer = new class_1007();
    public int standin$outlinePasses;

    public void standin$render(class_1937 world, float tickDelta) {
        for (class_1657 player : world.method_18456()) standin$playerRenderer.standin$render(player, tickDelta);
    }

    public void method_3254() {
        standin$outlinePasses++;
    }
}
