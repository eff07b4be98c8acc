// Stand-in for the game's DustParticleOptions (the game cannot be had here): an RGB colour and a scale.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
