// Stand-in for the mod loader's start (NeoForge and the game, not served): does the loader's and the library's part of starting the mod on a resource folder.
package net.neoforged.fml.loading;

import io.github.tt432.eyelib.animation.AnimationRegistries;
import io.github.tt432.eyelib.bridge.client.loader.ResourceLoader;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.client.manager.ModelManager;
import io.github.tt432.eyelib.molang.mapping.MolangMappings;
import io.github.tt432.eyelib.molang.mapping.api.MolangMapping;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static final List<ResourceManagerReloadListener> RELOAD_LISTENERS = new ArrayList<>();
    private static IEventBus modBus;

    private StandInLauncher() {
    }

    /**
     * The resource folder is the first argument, the working directory if none is given.
     */
    public static void main(String[] args) {
        launch(Path.of(args.length > 0 ? args[0] : "."));
    }

    /**
     * The mod is constructed and registered on the first call only; every call runs the client
     * reload over the given folder.
     */
    public static synchronized void launch(Path resources) {
        if (modBus == null) {
            try {
                start();
            } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
                throw new IllegalStateException("The mod could not be started", e);
            }
        }
        ResourceManager resourceManager = new ResourceManager(resources);
        RELOAD_LISTENERS.forEach(listener -> listener.onResourceManagerReload(resourceManager));
        printSummary(resources);
    }

    private static void start() throws ReflectiveOperationException, IOException, URISyntaxException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL modsToml = loader.getResource("META-INF/neoforge.mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        String modId;
        try (InputStream in = modsToml.openStream()) {
            // Only the first modId in the file is taken, by pattern; the loader parses the whole
            // TOML and can start every mod listed in it.
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) throw new IllegalStateException("No modId in " + modsToml);
            modId = matcher.group(1);
        }
        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.toString().endsWith("-info.class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }

        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Only a public constructor taking exactly an event bus and a container is used,
                // where the loader matches any constructor made from the bus, container and Dist,
                // including one with no arguments.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer(modId, Path.of("config")));
            }
        }
        for (Class<?> type : classes) {
            // The Dist list of @EventBusSubscriber is never checked, so subscribers for either
            // side are registered; the loader registers only those listed for the running side.
            if (type.isAnnotationPresent(EventBusSubscriber.class)) (isModBusSubscriber(type) ? bus : NeoForge.EVENT_BUS).register(type);
        }

        // The library's part: its resource loaders are added before the mod's lowest-priority ones,
        // and its molang mappings are registered.
        List<ResourceManagerReloadListener> loaders = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(MolangMapping.class)) MolangMappings.register(type);
            if (type.isAnnotationPresent(ResourceLoader.class)) {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                loaders.add((ResourceManagerReloadListener) constructor.newInstance());
            }
        }
        bus.addListener(AddClientReloadListenersEvent.class, event -> loaders.forEach(listener -> event.addListener(
                Identifier.fromNamespaceAndPath("eyelib", listener.getClass().getSimpleName().toLowerCase(Locale.ROOT)), listener)));

        // One RegisterEvent stands for every registry, where the loader posts one per registry;
        // the key mapping and reload listener events follow with no check of the side.
        bus.post(new RegisterEvent());
        bus.post(new RegisterKeyMappingsEvent());
        RELOAD_LISTENERS.addAll(bus.post(new AddClientReloadListenersEvent()).getListeners().values());
        modBus = bus;
    }

    private static boolean isModBusSubscriber(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0])) {
                return true;
            }
        }
        return false;
    }

    private static void printSummary(Path resources) {
        System.out.println("Started on " + resources.toAbsolutePath().normalize());
        System.out.println("items: " + BuiltInRegistries.ITEM.keySet());
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
            System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\" icon "
                    + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + ": "
                    + tab.getDisplayItems().stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).toList());
        }
        for (KeyMapping mapping : KeyMapping.registered()) {
            System.out.println("key \"" + mapping.getName() + "\": " + mapping.getKeyModifier() + "+" + mapping.getKey());
        }
        System.out.println("models: " + ModelManager.INSTANCE.getAllData().keySet());
        System.out.println("animations: " + AnimationRegistries.animation().getAllData().keySet());
        System.out.println("textures: " + NativeImageIO.uploaded().keySet());
        System.out.println("entities (managed through cospacks): " + ClientEntityManager.INSTANCE.getAllData().keySet());
    }
}
