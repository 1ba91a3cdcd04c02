// Stand-in for Pool: the render-target pool handed to post effects (holds only its lifespan here).
package net.minecraft;

public class class_9920 {
    public final int standin$lifespan;

    public class_9920(int lifespan) {
        this.standin$lifespan = lifespan;
    }
}
