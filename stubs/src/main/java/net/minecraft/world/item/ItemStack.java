// Stand-in for the game's ItemStack (the game cannot be had here): an item and a count; a stack with no count left is empty and holds no item.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()), 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return count > 0 ? item : EMPTY.item;
    }

    public int getCount() {
        return count;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    /**
     * Nothing is used up for a player with infinite materials; the count stops at 0.
     */
    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player && player.getAbilities().instabuild)) {
            count = Math.max(0, count - amount);
        }
    }
}
