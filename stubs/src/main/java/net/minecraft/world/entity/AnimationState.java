// Stand-in for the game's AnimationState (the game cannot be had here): started at a tick, timed in milliseconds.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = -1;

    public void start(int tick) {
        startTick = tick;
    }

    public boolean isStarted() {
        return startTick >= 0;
    }

    public long getTimeInMillis(float ageInTicks) {
        return (long) ((ageInTicks - startTick) * 50);
    }
}
