/*
 * Registers the mod's one item and its one creative tab through deferred registers, which only
 * take effect once init attaches them to the mod event bus. The tab uses that item as its icon and
 * as its only entry, reading it through the supplier when the tab is built, so the item is
 * resolved after registration.
 */
package io.github.tt432.dokimobs.item;

import io.github.tt432.dokimobs.Dokimobs;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 本 mod 自有的物品及其创意栏分组。
 */
public final class DokimobsItems {
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Dokimobs.MOD_ID);
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Dokimobs.MOD_ID);

    public static final Supplier<Item> MOE_DUST =
            ITEMS.registerItem("moe_dust", MoeDustItem::new);

    public static final Supplier<CreativeModeTab> TAB = TABS.register("dokimobs",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.dokimobs"))
                    .icon(() -> new ItemStack(MOE_DUST.get()))
                    .displayItems((params, output) -> output.accept(MOE_DUST.get()))
                    .build());

    private DokimobsItems() {
    }

    /**
     * Both registers must be given the bus before registry events fire, or neither the item nor
     * the tab is registered.
     */
    public static void init(IEventBus modBus) {
        ITEMS.register(modBus);
        TABS.register(modBus);
    }
}
