// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Returns count, not how many players were sent the particles, as in the game.
        for (int i = 0; i < count; i++) {
            particles.add(type);
        }
        return count;
    }
}
