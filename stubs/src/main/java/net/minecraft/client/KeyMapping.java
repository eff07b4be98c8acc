// Stand-in for the game's KeyMapping (the game cannot be had here): registered mappings count the presses of their key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private final String name;
    private final KeyModifier modifier;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Key key, Category category) {
        this.name = name;
        this.modifier = modifier;
        this.key = key;
    }

    /**
     * Done by the loader's key mapping registration; a mapping is registered once.
     */
    public static void register(KeyMapping mapping) {
        if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping);
    }

    public static List<KeyMapping> registered() {
        return REGISTERED;
    }

    /**
     * A press of the key, as the game's input handler reports it.
     */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.key.equals(key)) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public KeyModifier getKeyModifier() {
        return modifier;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
