/*
 * Tests cospack loading end to end, with the test pack launched in the constructor. The assertions
 * read back what loading pushed into the entity, animation, model and texture managers. Helpers
 * build minimal version-1 packs from inline JSON to check controller normalisation and failures. A
 * round trip exports a loaded zombie and a hand-made husk and parses the result back. A bbmodel
 * test launches a temporary directory to check atlas textures and the skipping of broken files.
 */
package io.github.tt432.dokimobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import io.github.tt432.eyelib.animation.AnimationRegistries;
import io.github.tt432.eyelib.animation.bedrock.controller.BrAnimationController;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.client.manager.ModelManager;
import io.github.tt432.eyelib.importer.entity.BrClientEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CosPackTest {
    @TempDir
    Path temp;

    /**
     * JUnit makes a new instance for each test method, so every test sees managers filled from the
     * test pack.
     */
    CosPackTest() {
        StandInLauncher.launch(StartTest.PACK);
    }

    /**
     * The inline JSON uses single quotes and bare keys, which JsonParser accepts because it parses
     * leniently; the cast only holds when version '1' yields a CosPackFileV1.
     */
    static CosPackFileV1 load(String json) {
        return (CosPackFileV1) CosPackFileManager.load(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Wraps body as the only animation, keyed controller.a, in a one-entry pack with empty render
     * controllers, models and textures, and returns that animation after loading.
     */
    static BrAnimationController controller(String body) {
        return (BrAnimationController) load("{version:'1',entries:[{identifier:'a',entity:{identifier:'a'},renderControllers:{},"
                + "models:[],textures:{},animations:{'controller.a':" + body + "}}]}").entries().get(0).animations().get("controller.a");
    }

    /**
     * Decodes base64 PNG bytes and returns the ARGB value at x 1, y 0, the pixel that every
     * texture assertion compares.
     */
    static int pixel(String base64) throws Exception {
        return NativeImage.read(Base64.getDecoder().decode(base64)).getPixel(1, 0);
    }

    @Test
    void packLoadsIntoManagersAndMakesItsEntitiesManaged() {
        assertEquals(List.of("geometry.demo_zombie"), ClientEntityManager.INSTANCE.get("minecraft:zombie").geometry().values().stream().toList());
        var move = (BrAnimationController) AnimationRegistries.animation().get("controller.animation.demo_zombie.move");
        assertEquals("default", move.initialState());
        assertEquals("[\"walk\"]", move.states().get("default").getAsJsonObject().get("animations").toString());
        assertNotNull(ModelManager.INSTANCE.get("geometry.demo_zombie"));
        assertEquals(0x800000FF, (int) NativeImageIO.download("demo:textures/entity/zombie.png", image -> image.getPixel(1, 0)));
        // A zombie with a null level already counts as doki-managed, because minecraft:zombie is
        // among the loaded pack's identifiers.
        assertTrue(TempVariantSetting.isDokiManaged(new Zombie(EntityType.ZOMBIE, null)));
    }

    @Test
    void inlineInitialStateIsNormalisedAndExistingValuesWin() {
        assertEquals("idle", controller("{initialState:'idle',states:{}}").initialState());
        // When both spellings are present, initial_state wins over initialState; the next line
        // shows that an inline object does not replace an existing default state.
        assertEquals("run", controller("{initialState:'idle',initial_state:'run',states:{}}").initialState());
        assertEquals("{\"a\":1}", controller("{initialState:{a:2},states:{default:{a:1}}}").states().get("default").toString());
        assertThrows(IllegalStateException.class, () -> load("{version:'2',entries:[]}"));
        var missing = assertThrows(IllegalStateException.class, () -> load("{version:'1',entries:[{identifier:'a'}]}"));
        assertTrue(missing.getMessage().contains("entity"));
    }

    @Test
    void exportedFileLoadsBackTheSameData() throws Exception {
        // Uploads the zombie texture under a .tga name while the husk refers to the .png path; the
        // assertions below expect the export to find it under the .png key.
        NativeImageIO.upload("demo:textures/entity/husk.tga", NativeImageIO.download("demo:textures/entity/zombie.png", image -> image));
        var husk = new BrClientEntity("minecraft:husk", Map.of("default", "demo:textures/entity/husk.png", "glow", "demo:none.png"),
                Map.of("default", "geometry.none"), Map.of(), List.of("controller.render.none"));
        // The husk's geometry, glow texture and render controller names refer to nothing that is
        // loaded.
        var file = CosPackFileV1.from(ClientEntityManager.INSTANCE.get("minecraft:zombie"), null, husk);
        Path path = temp.resolve("pack.cospack");
        file.export(path.toString());

        var loaded = (CosPackFileV1) CosPackFileManager.load(JsonParser.parseString(Files.readString(path)).getAsJsonObject());
        assertEquals(List.of("minecraft:zombie", "minecraft:husk"), List.copyOf(loaded.identifiers()));
        var zombie = loaded.entries().get(0);
        var original = file.entries().get(0);
        assertEquals(List.of(original.entity(), original.animations(), original.renderControllers(), original.models()),
                List.of(zombie.entity(), zombie.animations(), zombie.renderControllers(), zombie.models()));
        assertEquals(0x800000FF, pixel(zombie.textureBase64s().get("demo:textures/entity/zombie.png")));
        var loadedHusk = loaded.entries().get(1);
        // Those unknown references are dropped from the export instead of appearing as empty
        // entries.
        assertEquals(List.of(), loadedHusk.models());
        assertEquals(Map.of(), loadedHusk.renderControllers());
        assertEquals(Set.of("demo:textures/entity/husk.png"), loadedHusk.textureBase64s().keySet());
        assertEquals(0x800000FF, pixel(loadedHusk.textureBase64s().get("demo:textures/entity/husk.png")));
    }

    @Test
    void bbmodelsLoadWithAtlasAndBrokenFilesAreSkipped() throws Exception {
        // Writes a bbmodel with no name, one with an unreadable PNG source and one with no
        // textures beside a copy of the valid cube, then launches on this directory.
        Path dir = Files.createDirectories(temp.resolve("assets/demo/bbmodels"));
        Files.copy(StartTest.PACK.resolve("assets/demo/bbmodels/cube.bbmodel"), dir.resolve("z_cube.bbmodel"));
        Files.writeString(dir.resolve("a_no_name.bbmodel"), "{elements:[]}");
        Files.writeString(dir.resolve("b_bad_png.bbmodel"), "{name:'bad',textures:[{source:'data:image/png;base64,AAAA'}]}");
        Files.writeString(dir.resolve("c_plain.bbmodel"), "{name:'plain'}");
        StandInLauncher.launch(temp);

        // The cube's texture is stored under bbmodel/ and named after its file, while its model is
        // registered as demo_cube.
        assertEquals(0xFFFFC2E2, (int) NativeImageIO.download("demo:textures/entity/bbmodel/z_cube.png", image -> image.getPixel(0, 0)));
        assertEquals("cube", ModelManager.INSTANCE.get("demo_cube").bones().getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        assertNotNull(ModelManager.INSTANCE.get("plain"));
        // A model with no textures still registers, but neither it nor the bad-PNG file gets a
        // texture.
        assertNull(NativeImageIO.download("demo:textures/entity/bbmodel/c_plain.png", image -> image));
        assertNull(NativeImageIO.download("demo:textures/entity/bbmodel/b_bad_png.png", image -> image));
    }
}
