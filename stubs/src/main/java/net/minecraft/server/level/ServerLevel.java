// Stand-in for the game's ServerLevel (the game cannot be had here): keeps the particles it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        return count;
    }

    public List<SentParticles> getSentParticles() {
        return sentParticles;
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }
}
