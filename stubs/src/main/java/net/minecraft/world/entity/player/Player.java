// Stand-in for the game's Player (the game cannot be had here): abilities and using the held item on an entity.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * The game's part of a right click: the event first, then the held item unless it was cancelled.
     */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        if (event.isCanceled()) return event.getCancellationResult();
        ItemStack stack = getItemInHand(hand);
        return target instanceof LivingEntity living
                ? stack.getItem().interactLivingEntity(stack, this, living, hand)
                : InteractionResult.PASS;
    }

    public static class Abilities {
        public boolean instabuild;
    }
}
