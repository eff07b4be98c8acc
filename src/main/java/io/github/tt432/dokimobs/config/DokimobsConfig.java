/*
 * Builds the mod's common config with NeoForge's ModConfigSpec builder and keeps the value holder
 * and the built spec as static singletons.
 */
package io.github.tt432.dokimobs.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The common config, read from config/dokimobs-common.toml.
 */
public final class DokimobsConfig {
    public static final DokimobsConfig CONFIG;
    public static final ModConfigSpec CONFIG_SPEC;

    static {
        // configure runs the private constructor on the builder before building, so the spec
        // exists only after spawnChance is defined.
        Pair<DokimobsConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(DokimobsConfig::new);
        CONFIG = pair.getLeft();
        CONFIG_SPEC = pair.getRight();
    }

    public final ModConfigSpec.DoubleValue spawnChance;

    private DokimobsConfig(ModConfigSpec.Builder builder) {
        spawnChance = builder
                .comment("Chance that a mob joining a server level is made doki, from 0 to 1.")
                .defineInRange("spawnChance", 0.25, 0.0, 1.0);
    }
}
