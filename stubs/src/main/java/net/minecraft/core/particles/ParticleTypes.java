// Stand-in for the game's ParticleTypes (the game cannot be had here).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions HEART = new ParticleOptions() {
        @Override
        public String toString() {
            return "heart";
        }
    };

    private ParticleTypes() {
    }
}
