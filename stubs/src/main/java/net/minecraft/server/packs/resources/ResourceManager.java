// Stand-in for the game's ResourceManager (the game cannot be had here): resources under <folder>/assets/<namespace>/.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final Path folder;

    public ResourceManager(Path folder) {
        this.folder = folder;
    }

    /**
     * Every file under assets/<namespace>/<directory> whose name ends in the suffix, keyed by
     * namespace and its path from the namespace folder.
     */
    public Map<Identifier, Path> listResources(String directory, String suffix) {
        Map<Identifier, Path> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        Path assets = folder.resolve("assets");
        if (!Files.isDirectory(assets)) return found;
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve(directory);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    files.filter(f -> Files.isRegularFile(f) && f.getFileName().toString().endsWith("." + suffix)).forEach(f -> found.put(
                            Identifier.fromNamespaceAndPath(namespace.getFileName().toString(), namespace.relativize(f).toString().replace('\\', '/')), f));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
