// Stand-in for the game's Entity (the game cannot be had here): id, level, position, seeded random, name.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private static final Random SEEDS = new Random(0);
    private static int nextId;

    private final EntityType<?> type;
    private Level level;
    private int id = ++nextId;
    /**
     * Each entity's random is seeded from a fixed-seed source, so runs repeat; the game's Entity
     * uses an unseeded random.
     */
    protected final RandomSource random = RandomSource.create(SEEDS.nextLong());
    private double x;
    private double y;
    private double z;
    public double xOld;
    public double yOld;
    public double zOld;
    public int tickCount;
    private boolean removed;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * This always gives the type's height, while the game reads the current dimensions, which
     * change with pose and scale.
     */
    public float getBbHeight() {
        return type.getHeight();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    public Component getName() {
        return hasCustomName() ? customName : type.getDescription();
    }
}
