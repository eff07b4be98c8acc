// Stand-in for the mod loader's ModContainer (NeoForge, not served): loads a registered config from <config folder>/<modid>-<type>.toml.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configFolder;

    public ModContainer(String modId, Path configFolder) {
        this.modId = modId;
        this.configFolder = configFolder;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
