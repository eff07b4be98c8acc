// Stand-in for the game's BuiltInRegistries (the game cannot be had here): the vanilla entries the mod names.
package net.minecraft.core.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>();
    public static final Registry<VillagerType> VILLAGER_TYPE = new Registry<>();
    /**
     * Empty here, as is the tab registry below; the game fills both with vanilla entries.
     */
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();

    static {
        for (Field field : EntityType.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    // Ids here are lower-cased field names; the game sets them where it registers
                    // each type.
                    ENTITY_TYPE.register(Identifier.withDefaultNamespace(field.getName().toLowerCase(Locale.ROOT)), (EntityType<?>) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (String name : "none armorer butcher cartographer cleric farmer fisherman fletcher leatherworker librarian mason nitwit shepherd toolsmith weaponsmith".split(" ")) {
            VILLAGER_PROFESSION.register(Identifier.withDefaultNamespace(name), new VillagerProfession());
        }
        for (String name : "desert jungle plains savanna snow swamp taiga".split(" ")) {
            VILLAGER_TYPE.register(Identifier.withDefaultNamespace(name), new VillagerType());
        }
    }

    private BuiltInRegistries() {
    }
}
