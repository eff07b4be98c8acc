// Stand-in for the game's CrossbowItem (the game cannot be had here).
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
